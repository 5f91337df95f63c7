/*
 * Static entry points the game calls, each reading or filling the shared SdkManager that onCreate
 * installs under its lock. onCreate must run first, because the other calls take
 * SdkManager.getInstance() and store listeners, ids or purchase data on it for later callbacks.
 * Server requests start from ids() with the four ids initSDK read, add their own fields, and go
 * through post(), which adds a signed token and runs an HttpTask against SERVER plus a path.
 * Account, logout and role events go to WaboAndroidSDK. Of the lifecycle hooks, only resume and
 * pause forward there; the rest have empty bodies.
 */
package com.zalnetra.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.zalnetra.sdk.activity.LoginActivity;
import com.zalnetra.sdk.listener.GameSDKBindAccountListener;
import com.zalnetra.sdk.listener.GameSDKExitListener;
import com.zalnetra.sdk.listener.GameSDKInitListener;
import com.zalnetra.sdk.listener.GameSDKLoginListener;
import com.zalnetra.sdk.listener.GameSDKPayResultListener;
import com.zalnetra.sdk.model.AnchorData;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import app.sdk.callbacks.CheckUpdateCallback;
import app.sdk.callbacks.PayPreCallback;
import app.sdk.core.BindAccountCallback;
import app.sdk.core.ExitCallback;
import app.sdk.core.ExitQuitCallback;
import app.sdk.core.PayPreListenerImpl;
import app.sdk.core.SdkManager;
import app.sdk.core.UpdateCheckListener;
import dialog.DialogUtil;
import dialog.DoubleTipsDialog;
import response.OrderResponseParser;
import response.StatusResponseParser;
import sdk.callback.HttpTask;
import util.AppInfo;
import util.Logger;
import util.RequestSigner;
import util.ResourceUtil;

/**
 * The game's entry to the SDK: static calls over the SdkManager that onCreate makes.
 */
public class GameSDK {
    /**
     * Base that post() puts in front of each request path, so "/pay/preOrder" becomes SERVER
     * followed by "/pay/preOrder".
     */
    public static final String SERVER = "https://gamesdk.example:8080/sdk";
    /**
     * Opened by openAgreement through an ACTION_VIEW intent.
     */
    public static final String PRIVACY_POLICY_URL = "http://sdk-server.example/privacyPolicyUsa.html";
    /**
     * Opened the same way by openUserAgreement.
     */
    public static final String USER_AGREEMENT_URL = "http://sdk-server.example/userAgreementUsa.html";

    /**
     * Each call builds a new manager and puts it in the shared slot, and every later call here
     * works on that instance.
     */
    public static void onCreate(Activity activity) {
        // The finally releases the lock even if the SdkManager constructor throws.
        SdkManager.instanceLock.lock();
        try {
            SdkManager.instance = new SdkManager(activity);
        } finally {
            SdkManager.instanceLock.unlock();
        }
    }

    /**
     * Reads the game's ids from the app's strings and starts the init chain: server url, device
     * init, activation, then the account SDK; the init listener hears onParams and the outcome.
     */
    public static void initSDK(Activity activity, GameSDKInitListener initListener, GameSDKLoginListener loginListener) {
        SdkManager sdk = SdkManager.getInstance();
        // Both listeners are stored before the init chain starts, so callbacks from that chain
        // find them already set.
        sdk.initListener = initListener;
        sdk.loginListener = loginListener;
        // The four ids come from string resources looked up by name. ids() copies them into every
        // server request, so startPay and checkUpdate depend on this having run.
        sdk.gameId = ResourceUtil.getString(activity, "game_id");
        sdk.applyId = ResourceUtil.getString(activity, "apply_id");
        sdk.channelId = ResourceUtil.getString(activity, "channel_id");
        sdk.packageId = ResourceUtil.getString(activity, "package_id");
        sdk.requestServerUrl();
    }

    /**
     * Only starts LoginActivity over the given activity.
     */
    public static void login(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Logs out of the account SDK and calls onLogoutSucess when a login listener is set. It then
     * reopens the login screen from the context the manager holds, not from a caller activity.
     */
    public static void changeUsn() {
        SdkManager sdk = SdkManager.getInstance();
        WaboAndroidSDK.getUserPaymentInterface().logout();
        if (sdk.loginListener != null) {
            sdk.loginListener.onLogoutSucess();
        }
        sdk.context.startActivity(new Intent(sdk.context, LoginActivity.class));
    }

    public static void bindAccount(Activity activity, GameSDKBindAccountListener listener) {
        SdkManager sdk = SdkManager.getInstance();
        // The listener goes on the shared manager rather than into the call, so a later
        // bindAccount replaces it.
        sdk.bindAccountListener = listener;
        // Shown before the user info request starts. That request answers on a BindAccountCallback
        // built with this activity.
        DialogUtil.showProgress(activity, "", 0L, null);
        WaboAndroidSDK.getUserPaymentInterface().getUserInfoAsync(new BindAccountCallback(activity));
    }

    public static void exitGame(Activity activity, GameSDKExitListener listener) {
        final SdkManager sdk = SdkManager.getInstance();
        // ExitCallback and ExitQuitCallback are built with no arguments, and the listener is
        // stored here on the shared manager.
        sdk.exitListener = listener;
        new DoubleTipsDialog(activity, "Kind reminder", "Are you sure you want to exit the game?", "Exit", "Cancel",
                ResourceUtil.getStyleId(activity, "dialog"), false,
                new DoubleTipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean checked) {
                        // Each button dismisses the dialog before running its callback: Exit runs
                        // ExitCallback.onClose and Cancel runs ExitQuitCallback.onClose.
                        dialog.dismiss();
                        new ExitCallback().onClose();
                    }
                },
                new DoubleTipsDialog.CancelListener() {
                    @Override
                    public void onCancel(Dialog dialog, boolean checked) {
                        dialog.dismiss();
                        new ExitQuitCallback().onClose();
                    }
                }).show();
    }

    /**
     * Pre-orders the product on the SDK server, then pays the new order through the account SDK.
     * The product id is kept on SdkManager, and the pay callbacks hand it to the game.
     */
    public static void startPay(Activity activity, String productId, String productName, int price, String currency,
            String extra1, String extra2, String extra3, String extra4, String extra5, GameSDKPayResultListener listener) {
        SdkManager sdk = SdkManager.getInstance();
        sdk.payResultListener = listener;
        // productId and a cleared orderId are shared state for this purchase. A second startPay
        // before the first finishes overwrites both.
        sdk.productId = productId;
        sdk.orderId = "";
        // Built before the try so the catch can report a failure through the same callback.
        PayPreCallback callback = new PayPreCallback(new PayPreListenerImpl(sdk));
        try {
            JSONObject json = ids(sdk);
            json.put("device_id", sdk.deviceId);
            json.put("product_id", productId);
            json.put("product_name", productName);
            json.put("price", price);
            json.put("currency", currency);
            json.put("extra_1", extra1);
            json.put("extra_2", extra2);
            json.put("extra_3", extra3);
            json.put("extra_4", extra4);
            json.put("extra_5", extra5);
            // The HttpTask parses the reply with OrderResponseParser and hands the result to the
            // PayPreCallback.
            post("/pay/preOrder", json, new HttpTask<>(activity, new OrderResponseParser(), callback, false));
        } catch (Exception e) {
            // Any exception from building, signing or posting is reported as failure code -1, with
            // the exception text as the message.
            callback.onFailure(-1, e.toString());
        }
    }

    public static void checkUpdate(Activity activity) {
        SdkManager sdk = SdkManager.getInstance();
        try {
            JSONObject json = ids(sdk);
            // Sends the app's version name along with the four ids. The reply is parsed by
            // StatusResponseParser and goes to CheckUpdateCallback with an UpdateCheckListener on
            // this activity.
            json.put("app_version", AppInfo.getVersionName(activity));
            post("/sys/checkUpdate", json, new HttpTask<>(activity, new StatusResponseParser(),
                    new CheckUpdateCallback(activity, new UpdateCheckListener(activity)), false));
        } catch (Exception e) {
            // A failure here is only logged; no callback hears about it.
            Logger.logError("", "checkUpdate: " + e);
        }
    }

    /**
     * Despite its name, this opens the privacy policy page, not the user agreement.
     */
    public static void openAgreement(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
    }

    /**
     * Opens the user agreement page through an ACTION_VIEW intent.
     */
    public static void openUserAgreement(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(USER_AGREEMENT_URL)));
    }

    /**
     * Both report methods pass straight to the shared manager with their arguments unchanged.
     */
    public static void reportAnchor(Activity activity, AnchorData.DataType type) {
        SdkManager.getInstance().reportAnchorIfNeeded(activity, type);
    }

    public static void reportProductShow(Activity activity, String serverId, String roleId, String productId) {
        SdkManager.getInstance().reportAdView(activity, serverId, roleId, productId);
    }

    public static void reportRoleLogin(Activity activity, String serverId, String serverName, String roleId, String roleName,
            String roleLevel, String roleExtra) {
        // Passes the server id, server name, role id and role name to
        // WaboAndroidSDK.uploadIntoGame.
        WaboAndroidSDK.uploadIntoGame(serverId, serverName, roleId, roleName);
    }

    public static void reportCreateRole(Activity activity, String serverId, String serverName, String roleId, String roleName,
            String roleLevel, String roleExtra) {
        // Logs all six role fields through role(). The tutorial report below builds the same map
        // under its own event name.
        WaboAndroidSDK.log("CLIENT_CREATE_ROLE", role(serverId, serverName, roleId, roleName, roleLevel, roleExtra));
    }

    public static void reportRoleCompleteTutorial(Activity activity, String serverId, String serverName, String roleId,
            String roleName, String roleLevel, String roleExtra) {
        WaboAndroidSDK.log("CLIENT_COMPLETE_TUTORIAL", role(serverId, serverName, roleId, roleName, roleLevel, roleExtra));
    }

    /**
     * Only resume and pause reach WaboAndroidSDK; the hooks below this one have empty bodies.
     */
    public static void onResume(Activity activity) {
        WaboAndroidSDK.onResume(activity);
    }

    public static void onPause(Activity activity) {
        WaboAndroidSDK.onPause(activity);
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onBackPressed(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Builds the event map under fixed snake_case keys. A null argument is stored as a null value,
     * since HashMap allows it.
     */
    private static Map<String, String> role(String serverId, String serverName, String roleId, String roleName, String roleLevel,
            String roleExtra) {
        Map<String, String> map = new HashMap<>();
        map.put("server_id", serverId);
        map.put("server_name", serverName);
        map.put("role_id", roleId);
        map.put("role_name", roleName);
        map.put("role_level", roleLevel);
        map.put("role_extra", roleExtra);
        return map;
    }

    /**
     * Base of every server request: the four ids initSDK stored on the manager. Callers add their
     * own fields to the returned object.
     */
    private static JSONObject ids(SdkManager sdk) throws Exception {
        JSONObject json = new JSONObject();
        json.put("game_id", sdk.gameId);
        json.put("apply_id", sdk.applyId);
        json.put("channel_id", sdk.channelId);
        json.put("package_id", sdk.packageId);
        return json;
    }

    private static void post(String path, JSONObject json, HttpTask<?> task) throws Exception {
        // The signature is computed before the "token" key exists, so it covers every field except
        // the token itself.
        json.put("token", RequestSigner.sign(json));
        // The task gets two arguments: the full url and the JSON text. It runs on a new cached
        // thread pool for each request.
        task.executeOnExecutor(Executors.newCachedThreadPool(), SERVER + path, json.toString());
    }
}
