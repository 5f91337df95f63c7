/*
 * Supplies the account and payment service, a new UserPaymentSDK on each call.
 */
package com.zenlatix.waboandroidsdk;

import com.zenlatix.base.userpayment.UserPaymentInterface;
import com.zenlatix.wabouserpayment.UserPaymentSDK;

public class UserPaymentFactory {
    public static UserPaymentInterface newInstance() {
        return new UserPaymentSDK();
    }
}
