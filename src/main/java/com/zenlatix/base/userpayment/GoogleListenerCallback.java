/*
 * Listener the payment service calls with an integer result code.
 */
package com.zenlatix.base.userpayment;

public interface GoogleListenerCallback {
    /**
     * 0 paid, 1 cancelled.
     */
    void callbackCode(int code);
}
