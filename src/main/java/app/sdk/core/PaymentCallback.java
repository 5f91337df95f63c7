package app.sdk.core;

import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;

public class PaymentCallback implements SDKCallback {

    @Override
    public void success(Object o) {
    }

    @Override
    public void fail(State state) {
        // Ids come from the shared SdkManager instance at failure time; a null listener drops the
        // failure.
        String currOrderId = SdkManager.instance.orderId;
        String currProductId = SdkManager.instance.productId;
        String errMsg = state.getMsg();
        if (SdkManager.instance.payResultListener != null){
            SdkManager.instance.payResultListener.onPayFail(currOrderId, currProductId, errMsg);
        }
    }
}
