/*
 * Initialises the payment SDK with the device id from the shared SdkManager instance and registers
 * two callbacks. The init callback reports success or failure to the passed-in SdkManager's
 * listener. The payment callback reads the order and product ids from SdkManager.instance when
 * each code arrives. Both callbacks skip reporting when the listener is null.
 */
package app.sdk.core;

import android.app.Activity;

import com.zalnetra.sdk.model.InitParam;
import com.zenlatix.base.WaboCallback;
import com.zenlatix.base.userpayment.GoogleListenerCallback;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;
import util.Logger;

public class SdkInitTask implements Runnable{

    public final SdkManager gameSdk;

    public final Activity activity;

    public SdkInitTask(SdkManager sdk, Activity act) {
        gameSdk = sdk;
        activity = act;
    }

    @Override
    public void run() {
        // initParam is final so the anonymous callback can capture it; onInitSuccess receives this
        // same object, holding only the device id.
        final InitParam initParam = new InitParam();
        initParam.setDeviceId(SdkManager.instance.deviceId);
        WaboCallback waboCallback = new WaboCallback() {
            @Override
            public void callback(boolean success, String msg) {
                if(success){
                    Logger.logError("", "WaboSDK初始化成功");
                    // Init results go to gameSdk's listener, while payment results use
                    // SdkManager.instance; these match only if the caller passes that instance.
                    if (gameSdk.initListener != null){
                        gameSdk.initListener.onInitSuccess(initParam);
                    }
                }else {
                    Logger.logError("", "WaboSDK初始化失败：" + msg);
                    if (gameSdk.initListener != null) {
                        gameSdk.initListener.onInitFailure(2001, msg);
                    }
                }
            }
        };
        WaboAndroidSDK.sdkInit(activity, waboCallback);
        WaboAndroidSDK.getUserPaymentInterface().setGoogleListenerCallback(new GoogleListenerCallback() {

            @Override
            public void callbackCode(int i) {
                // Code 0 is forwarded as success and code 1 as cancel; any other code is ignored.
                if(i == 0){ // 支付成功
                    String currOrderId = SdkManager.instance.orderId;
                    String currProductId = SdkManager.instance.productId;

                    if (SdkManager.instance.payResultListener != null){
                        SdkManager.instance.payResultListener.onPaySucess(currOrderId, currProductId);
                    }
                }else if(i == 1){ //支付取消
                    String currOrderId = SdkManager.instance.orderId;
                    String currProductId = SdkManager.instance.productId;

                    if (SdkManager.instance.payResultListener != null){
                        SdkManager.instance.payResultListener.onPayCancel(currOrderId, currProductId);
                    }
                }
            }
        });
    }
}
