/*
 * Async result: success with typed data, or fail with a State.
 */
package com.zenlatix.base.userpayment;

public interface SDKCallback<T> {
    void success(T data);

    void fail(State state);
}
