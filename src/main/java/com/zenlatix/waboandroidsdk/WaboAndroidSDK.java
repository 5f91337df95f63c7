/*
 * Static entry point that starts the SDK from a JSON config, taken from an asset file or passed in
 * as a string. initWithConfig initializes attribution, the log uploader, the ad adapter, payment
 * and other modules, and also starts a public-IP lookup. Startup finishes only when checkStart
 * finds all four markers filled in: adapter result, payment result, synchronous module init and
 * client IP. Whichever of those arrives last triggers startAfterAllFinish, which uploads a
 * game_start event, restarts the heartbeat, sets HAS_INIT and calls the caller's callback once.
 * initStatus guards against starting twice and controls whether lifecycle calls are forwarded to
 * the modules.
 */
package com.zenlatix.waboandroidsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.zenlatix.base.Utils;
import com.zenlatix.base.WaboCallback;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.attribution.AttributionInterface;
import com.zenlatix.base.attribution.WaboAttributionInfo;
import com.zenlatix.base.log.ZenlaTixUploadService;
import com.zenlatix.base.userpayment.UserPaymentInterface;
import com.zenlatix.base.wabosdkad.AdapterInterface;
import com.zenlatix.waboandroidsdk.walle.WalleChannelReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WaboAndroidSDK {
    public static String LOG_TAG = "ZenlaTix";
    public static String CONFIG_NAME = "ZenlaTixConfig.json";

    private static int NOT_INIT = 0;
    private static int INITING = 1;
    private static int HAS_INIT = 2;

    private static  Activity activity = null;

    /**
     * Read and written from callback threads. Moves NOT_INIT to INITING to HAS_INIT, or back to
     * NOT_INIT when init throws; only startAfterAllFinish sets HAS_INIT.
     */
    private  static  volatile int initStatus = NOT_INIT;
    private static Gson gson = new Gson();
    /**
     * Shared by all IP lookups; each attempt may wait up to 15 s to connect, read or write.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    private static  boolean hasCall = false;
    public static WaboStaticInfo waboStaticInfo = null;
    /**
     * Created when the class loads; init and lifecycle methods check each for null before use.
     */
    static AdapterInterface adapterInterface = AdapterInterfaceFactory.newInstance();
    static UserPaymentInterface userPaymentInterface = UserPaymentFactory.newInstance();
    static AttributionInterface attributionInterface = AttributionInterfaceFactory.newInstance();
    static FyberFactory fyberInterface = null;
    static String ad_mediation_type = "";
    static String ad_mediation_version = "";
    /**
     * These marker strings stay empty until their piece finishes; checkStart treats an empty or
     * null value as not done yet.
     */
    static String adapterInterfaceStartMsg = "";
    static String userPaymentInterfaceStartMsg = "";

    static String allModelStartMsg = "";
    /**
     * Filled by requestClientIp and also required by checkStart before startup can finish.
     */
    static String clientIp = "";
    static ZenlaTixConfig startConfig = null;
    static WaboCallback startWaboCallback = null;

    public static boolean log(String key, Map<String, String> map)
    {
       return ZenlaTixUploadService.log(key , map);
    }

    /**
     * The config is read from the app's assets; if it cannot be read, the callback gets false with
     * the file name.
     */
    public static void sdkInit(Activity activity, WaboCallback cb) {
        String config = tryReadAssetsFile(activity, CONFIG_NAME);
        if (config != null) {
            sdkInitWithString(activity, config, cb);
        }else {
            cb.callback(false, "not found " + CONFIG_NAME);
        }
    }
    public static  AdapterInterface getAdInstance()
    {
        return  adapterInterface;
    }
    public static AttributionInterface getAttrInstance()
    {
        return  attributionInterface;
    }
    public static UserPaymentInterface getUserPaymentInterface() {return  userPaymentInterface;}
    /**
     * Stays null until initFyber has run, either immediately or after the attribution handler
     * receives a message.
     */
    public static FyberFactory getFyberInterface(){
        if(fyberInterface == null){
            Log.w(LOG_TAG, "the fyberInterface is null -----");
        }
        return fyberInterface;
    }
    static String getClientIp() {
        return clientIp;
    }



    /**
     * Lines are joined with no separators, so line breaks are dropped. That is harmless for JSON
     * unless a string value spans lines. Returns null on any IOException, such as a missing asset,
     * and always closes the reader.
     */
    private static String tryReadAssetsFile(Context context, String filename) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filename)));

            // do reading, usually loop until end of file reading
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();

            while (mLine != null) {
                sb.append(mLine); // process line
                mLine = reader.readLine();
            }

            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

    }


    /**
     * A parse failure in fromJson is caught here and reported to cb with the exception message.
     */
    public static void sdkInitWithString(Activity activity, String jsonStr, WaboCallback cb) {
        try {
            initWithConfig(activity, gson.fromJson(jsonStr, ZenlaTixConfig.class), cb);

        } catch (Exception e) {
            Log.d(LOG_TAG, "sdkInitWithString catch unknow exception", e);
            cb.callback(false, "sdkInitWithString catch unknow exception " + e.getMessage());
        }
    }

    private static void initWithConfig(Activity activity, ZenlaTixConfig config, WaboCallback cb) {
        try {
            // In both skip cases cb is never called, so a second caller gets no result; only the
            // first caller's callback is stored.
            if (initStatus == INITING) {
                Log.d(LOG_TAG, "the sdk is initing and skip");
                return;
            }
            if (initStatus == HAS_INIT) {
                Log.d(LOG_TAG, "the sdk has init and skip");
                return;
            }
            initStatus = INITING;
            WaboAndroidSDK.activity = activity;

            // check is freeze user

            try {
                // 主动锁定冻结
                String channel = WalleChannelReader.getChannel(activity.getApplicationContext());
                // A "freeze" channel forces debug mode, which the Adjust module turns into the
                // sandbox environment with verbose logging.
                if (!TextUtils.isEmpty(channel)) {
                    if("freeze".equals(channel)) {
                        config.debug = true;
                    }
                }
            } catch (Exception e) {
                Log.w( LOG_TAG, "check walle error" ,e);
            }

            // 请求出口ip
            requestClientIp(10);

            // 初始化基本参数
            startConfig = config;
            // The config and callback are kept because completion happens later in
            // startAfterAllFinish, possibly on an OkHttp or adapter callback thread.
            startWaboCallback = cb;
            waboStaticInfo = new WaboStaticInfo(activity, config.gameName);

            // Attribution is initialized before initFyber, which reads its attribution info.
            if (attributionInterface != null) {
                attributionInterface.init(activity, waboStaticInfo, config);
            }
            ZenlaTixUploadService.setUploader(new WaboAliUploader(activity, waboStaticInfo, config));

            Log.d(LOG_TAG, "ready to init the adapterInterface");
            if (adapterInterface != null) {
                // Type and version are captured before init so game_start can report them even if
                // the adapter callback arrives late.
                ad_mediation_type = adapterInterface.getMediationType();
                ad_mediation_version = adapterInterface.getMediationVersion();
                adapterInterface.init(activity, config, new WaboCallback() {
                    @Override
                    public void callback(boolean success, String message) {
                        adapterInterfaceStartMsg = "adapterInterface " + adapterInterface.getMediationType() + " start " + success + " " + message;
                        checkStart();
                    }
                });
            } else {
                // "skip" is non-empty, so a missing adapter still counts as finished for
                // checkStart.
                adapterInterfaceStartMsg = "skip";
            }

            if (userPaymentInterface != null) {
                userPaymentInterface.init(activity, waboStaticInfo, config, new WaboCallback() {
                    @Override
                    public void callback(boolean success, String message) {
                        userPaymentInterfaceStartMsg = "userPaymentInterface start " + success + " " + message;
                        checkStart();
                    }
                });
            } else {
                userPaymentInterfaceStartMsg = "skip";
            }

            // Runs synchronously; once it returns, the third marker is set.
            ModelFactory.initAll(activity,config,waboStaticInfo);  //初始化各个模块

            initFyber();

            allModelStartMsg = "ok";
            // This call usually returns early because the IP or module callbacks are still
            // pending; the last of them to finish triggers the start.
            checkStart();

            Log.i(LOG_TAG,"initWithConfig end and wait for callback");

        }
      catch (Exception e) {
          Log.d(LOG_TAG, "catch unknow exception", e);
            // Resetting to NOT_INIT lets a later init call try again.
            initStatus = NOT_INIT;
            cb.callback(false, "sdk start with error " + e.getMessage());
            return;
        }
    }

   /**
    * Needs both an attribution interface and a non-empty adUrl. If attribution info is already
    * available, Fyber starts at once with its network; otherwise a main-looper handler waits for a
    * message with what == 0 that carries WaboAttributionInfo in obj.
    */
   private static void initFyber(){
       if(attributionInterface == null){
           Log.e(LOG_TAG, "can not find attribution interface");
           return;
       }else if(startConfig == null || startConfig.adUrl == null || startConfig.adUrl.length() <= 0){
           Log.e(LOG_TAG, "missing ad url");
           return;
       }
       if(startConfig.debug){
           Log.i(LOG_TAG, String.format("a-u: %s", startConfig.adUrl));
       }
       WaboAttributionInfo attributionInfo = attributionInterface.getAttributionInfo();
       if(attributionInfo != null){
           Log.i(LOG_TAG, "start init fyber");
           String network = attributionInfo.network;
           fyberInterface = FyberFactory.init(activity, network, startConfig.adUrl);
       }else {
           Log.i(LOG_TAG, "try to register attribution change");
           attributionInterface.registerAttributionChangeHandler(new Handler(Looper.getMainLooper()) {
               @Override
               public void handleMessage(Message msg) {
                   super.handleMessage(msg);
                   if(msg.what == 0){
                       try {
                           // A wrong object type, or a null obj that fails at .network, is caught
                           // below, and Fyber then stays uninitialized.
                           WaboAttributionInfo attributionInfo = (WaboAttributionInfo) msg.obj;
                           Log.i(LOG_TAG, "start init fyber");
                           String network = attributionInfo.network;
                           fyberInterface = FyberFactory.init(activity, network, startConfig.adUrl);

                       }catch (Exception exception){
                           Log.e(LOG_TAG, "init fyber error:", exception);
                       }

                   }
               }
           });
       }
   }

    /**
     * Called after each piece finishes, from any thread; proceeds only when all four markers are
     * non-empty and start has not run yet. If the IP lookup never succeeds, start never completes.
     */
    private static synchronized void checkStart() {
        // Because this method is synchronized and startAfterAllFinish sets HAS_INIT before the
        // lock is released, concurrent callbacks cannot start twice.
        if (initStatus == HAS_INIT) return;
        if (adapterInterfaceStartMsg == null ||adapterInterfaceStartMsg.length() <= 0) return;
        if (userPaymentInterfaceStartMsg == null ||userPaymentInterfaceStartMsg.length() <= 0) return;
        if (allModelStartMsg == null || allModelStartMsg.length() <= 0) return;
        if (clientIp == null || clientIp.length() <= 0) return;
        startAfterAllFinish();
    }

    /**
     * Each failure retries at once with one fewer attempt. Starting from 10, up to 10 requests are
     * made (retry 10 down to 1); at 0 the method returns, and clientIp stays empty.
     */
    private static void requestClientIp(int retry) {
        if (retry <= 0) return;
        try {
            Request request =  new Request.Builder().url("https://ipv4.icanhazip.com").build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(LOG_TAG, "request client ip onFailure", e);
                    requestClientIp(retry - 1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The text is trimmed, and any remaining CR, LF or tab characters are
                        // removed, so only the address remains.
                        String ip = response.body().string().trim();
                        ip = ip.replace("\n","").replace("\t","").replace("\r","");
                        Log.i(LOG_TAG,"rci: " + ip);
                        clientIp = ip;
                        checkStart();
                    }else {
                        // The body is closed only on this path; string() above already reads and
                        // closes it on success.
                        response.close();
                        requestClientIp(retry - 1);
                    }

                }
            });
        } catch (Exception e) {
            // Only errors thrown while building or enqueuing the request land here, and they are
            // not retried.
            Log.e(LOG_TAG, "request client ip error" ,e);
        }

    }

    /**
     * Runs once, from inside checkStart, after every marker is set.
     */
    private static   void startAfterAllFinish() {
        Log.d(LOG_TAG, "sdk init with Config:" + gson.toJson(startConfig) + " version:0.0.58 base:" + Utils.getBaseVersion()
                + " mediation:" + adapterInterfaceStartMsg +" payment:"
                + userPaymentInterfaceStartMsg + " waboStaticInfo:" + waboStaticInfo.toJson());

        // The game_start payload combines device facts from waboStaticInfo, version info,
        // attribution and mediation data, and the full config.
        ZenlaTixUploadService.log("game_start", new HashMap<String, String>(){
            {
                put("model", waboStaticInfo.model);
                put("band",waboStaticInfo.band);
                put("network",waboStaticInfo.network);
                put("is_vpn",Integer.toString(waboStaticInfo.isVpn));
                put("is_proxy", Integer.toString(waboStaticInfo.isProxy));


                put("version","native" + "0.0.58");
                put("debug", Boolean.toString(startConfig.debug));
                put("attr_name", getAttrInstance().getAttributionType());
                put("attr_version", getAttrInstance().getAttributionVersion());
                put("base_version",Utils.getBaseVersion());

                put("ad_mediation_type",ad_mediation_type);
                put("ad_mediation_version",ad_mediation_version);
                put("channel",startConfig.androidRychannel);
                put("adtag",startConfig.adtag);
                // Base64.DEFAULT wraps the output with line breaks, and getBytes uses the platform
                // default charset.
                put("start_config",Base64.encodeToString(gson.toJson(startConfig).getBytes(),Base64.DEFAULT));

            }
        });

        HeartbeatHandler.getInstance().onReStartHeartBeat();
        // Called for its side effects; in the Adjust module this caches the attribution and fires
        // its callback if Adjust has one.
        attributionInterface.getAttributionInfo();

        // Set before the callback, so code run from it sees the SDK as started and
        // onResume/onPause already forward.
        initStatus = HAS_INIT;
        //定制化响应的Callback.
        startWaboCallback.callback(true,"sdk start");

    }

    /**
     * Polls every second until both async markers are non-empty, blocking the calling thread;
     * interrupts are ignored and polling continues.
     */
    private static void waitForAsyncMsg(){
        while(true){
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }
            if (adapterInterfaceStartMsg == null ||adapterInterfaceStartMsg.length() <= 0) continue;
            if (userPaymentInterfaceStartMsg == null ||userPaymentInterfaceStartMsg.length() <= 0) continue;
            Log.i(LOG_TAG,"waitForAsyncMsg finish and exit" + adapterInterfaceStartMsg + " " + userPaymentInterfaceStartMsg);
            break;
        }
    }


    /**
     * Before HAS_INIT, resume calls are dropped, not queued.
     */
    public static  void onResume(Context activity)
    {
        if (initStatus == HAS_INIT)
        {
            if (adapterInterface != null)
            {
                adapterInterface.onResume(activity);
            }
            if (attributionInterface != null)
            {
                attributionInterface.onResume(activity);
            }
            if (userPaymentInterface!=null)
            {
                userPaymentInterface.onResume(activity);
            }
            HeartbeatHandler.getInstance().onReStartHeartBeat();
        }
    }
    /**
     * Mirrors onResume, but stops the heartbeat instead of restarting it.
     */
    public static void onPause(Context activity) {
        if (initStatus == HAS_INIT) {
            if (adapterInterface != null) {
                adapterInterface.onPause(activity);
            }
            if (attributionInterface != null) {
                attributionInterface.onPause(activity);
            }
            if (userPaymentInterface!=null)
            {
                userPaymentInterface.onPause(activity);
            }
            HeartbeatHandler.getInstance().onStopHeartBeat();
        }
    }

    /**
     * A new formatter is made on each call, and purchaseDate is rendered in GMT as "yyyy-MM-dd
     * HH:mm:ss". price is sent through Double.toString, so 4.99 becomes "4.99". Unlike
     * uploadIntoGame, the other values are passed through as given, nulls included.
     */
    public static void logPaySuccess(final String store,final String transactionID,final String productID,final Date purchaseDate,final double price,final String priceString,final String currency)
    {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 时区设置
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        log("pay_success", new HashMap<String, String>(){
            {
                put("store", store);
                put("transactionID",transactionID);
                put("productID",productID);
                put("purchaseDate",sdf.format(purchaseDate));
                put("currency",currency);
                put("priceString",priceString);
                put("price",Double.toString(price));
            }
        });
    }

    /**
     * Each null argument is sent as "" so the event always carries all four keys.
     */
    public  static  void uploadIntoGame(final String server_id,final String server_name,final String role_id ,final String role_name)
    {
       
        log("CLIENT_INTO_GAME", new HashMap<String, String>() {
            {
                put("server_id", server_id == null ? "" : server_id);
                put("server_name",  server_name == null ? "" :server_name);
                put("role_id",  role_id == null ? "" :role_id);
                put("role_name",  role_name == null ? "" :role_name);
            }
        });
    }




}
