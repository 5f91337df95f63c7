package app.sdk.core;

import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.StartPaymentResult;
import com.zenlatix.base.userpayment.State;

public class PaymentCallback implements SDKCallback {

    public PaymentCallback(SdkManager sdk){

    }

    @Override
    public void success(Object o) {
        StartPaymentResult result = (StartPaymentResult)o;
    }

    @Override
    public void fail(State state) {
        // Ids come from the shared SdkManager instance at failure time, not the constructor
        // argument; a null listener drops the failure.
        String currOrderId = SdkManager.instance.orderId;
        String currProductId = SdkManager.instance.productId;
        String errMsg = state.getMsg();
        if (SdkManager.instance.payResultListener != null){
            SdkManager.instance.payResultListener.onPayFail(currOrderId, currProductId, errMsg);
        }
    }
}
