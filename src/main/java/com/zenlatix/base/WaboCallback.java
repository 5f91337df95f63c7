/*
 * Reports an outcome as a success flag plus a message.
 */
package com.zenlatix.base;

public interface WaboCallback {
    void callback(boolean success, String msg);
}
