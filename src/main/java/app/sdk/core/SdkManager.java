/*
 * Holds the central SDK state and runs the startup request chain. requestServerUrl asks the server
 * for channel and package overrides, passes the resulting parameters to the init listener, then
 * calls initSdk. initSdk either registers the device, whose response arrives in onInitSuccess, or
 * reuses a stored device id. Both routes end in activateDevice, whose success sets activated and
 * starts SdkInitTask on a new thread. Each request is a signed JSON body posted by an HttpTask,
 * and other classes read the ids and listeners kept here through the static instance.
 */
package app.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zalnetra.sdk.listener.ActivateListener;
import com.zalnetra.sdk.listener.GameSDKBindAccountListener;
import com.zalnetra.sdk.listener.GameSDKExitListener;
import com.zalnetra.sdk.listener.GameSDKInitListener;
import com.zalnetra.sdk.listener.GameSDKLoginListener;
import com.zalnetra.sdk.listener.GameSDKPayResultListener;
import com.zalnetra.sdk.listener.InitializeListener;
import com.zalnetra.sdk.listener.ServerUrlListener;
import com.zalnetra.sdk.model.AnchorData;
import com.zalnetra.sdk.model.CDNServer;
import com.zalnetra.sdk.model.ServerUrl;

import app.sdk.callbacks.ActivateCallback;
import app.sdk.callbacks.InitializeCallback;
import app.sdk.callbacks.ReportCallback;
import app.sdk.callbacks.ReportProductCallback;
import app.sdk.callbacks.ServerUrlCallback;

import response.BaseResponseParser;
import response.CdnResponseParser;
import response.CodeResponseParser;
import response.DeviceResponseParser;
import response.TypeResponseParser;

import result.CodeResult;
import result.InitializeResult;
import result.UserResult;

import sdk.callback.HttpTask;

import util.AppInfo;
import util.DeviceInfo;
import util.Logger;
import util.RequestSigner;
import util.StringUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class SdkManager
implements InitializeListener, ActivateListener
{
	/**
	 * Must be set before the request methods run, because they read ids and listeners from it
	 * rather than from this.
	 */
	public static SdkManager instance;
	public static final Lock instanceLock = new ReentrantLock();
	/**
	 * Set to true once activation succeeds; because it is static, it is shared by every instance.
	 */
	public static boolean activated = false;
	public GameSDKInitListener initListener;
	public GameSDKLoginListener loginListener;
	public GameSDKExitListener exitListener;
	public GameSDKPayResultListener payResultListener;
	public GameSDKBindAccountListener bindAccountListener;
	/**
	 * These ids default to empty strings and are sent as they are in request bodies;
	 * requestServerUrl's response can replace channelId and packageId.
	 */
	public String applyId = "";
	public String gameId = "";
	public String channelId = "";
	public String packageId = "";
	public String deviceId = "";
	public String userId = "";
	public String userName = "";
	/**
	 * Holds only the most recent report task; each reportAdView or reportAnchor call replaces it.
	 */
	public HttpTask requestTask = null;
	public UserResult userResult = null;
	public String orderId = "";
	public String productId = "";
	public long lastRequestTime = 0L;
    public boolean ready = false;
	public Context context;

	public SdkManager(Context context)
	{
		this.context = context;
	}


	/**
	 * Reads the static instance under instanceLock and returns null until it has been assigned.
	 */
	public static SdkManager getInstance()
	{
		SdkManager result = null;
		try
		{
			instanceLock.lock();
			result = instance;
		}
		finally
		{
			instanceLock.unlock();
		}
		return result;
	}
	/**
	 * Does nothing when no bind listener is registered.
	 */
	public void notifyBindFailed(String msg) {
	    if (this.bindAccountListener != null) {
	      this.bindAccountListener.onBindAccountFailed(msg);
	    }
  }
	public void showToast(String msg)
	{
		Toast.makeText(this.context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Looks up the app-store package and loads its label. It returns true for any non-null label
	 * other than "Market", false for that exact label, and false when the package is not installed
	 * (NameNotFoundException).
	 */
	public boolean isMarketInstalled(Context context) {
	    String marketPkg = "com.android.vending";
	    try {
	      PackageManager pm = context.getPackageManager();
	      String shopLabel = (String)pm.getPackageInfo(marketPkg, PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(pm);
	      if ((shopLabel != null) && (!shopLabel.equals("Market"))) {
	        return true;
	      }
	      return false;
	    }
	    catch (PackageManager.NameNotFoundException e) {}
	    return false;
    }
	/**
	 * Posts an ad-view report for the given server, role and product; the product id is also
	 * handed to ReportProductCallback. Any exception while building or starting the request is
	 * printed, and nothing is sent.
	 */
	public void reportAdView(Context context, String serverId, String roleId, String productId)
	{
		 String url = "https://gamesdk.example:8080/sdk" + "/ad_views/add";
	     try
	     {
	       JSONObject jsonObject = new JSONObject();
	       jsonObject.put("game_id", this.gameId);
	       jsonObject.put("apply_id", this.applyId);
	       jsonObject.put("channel_id", this.channelId);
	       jsonObject.put("package_id", this.packageId);
	       jsonObject.put("server_id", serverId);
	       jsonObject.put("role_id", roleId);
	       jsonObject.put("product_id", productId);
	       // The signature covers only the fields put so far, because the token is added after
	       // signing. A new field must be put before this line if it is to be signed.
	       String sign = RequestSigner.sign(jsonObject);
	       jsonObject.put("token", sign);
	       this.requestTask = new HttpTask(context, new BaseResponseParser(), new ReportProductCallback(context, productId), false);
	       // Each call creates a new cached thread pool to run its single task.
	       this.requestTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[] { url, jsonObject.toString() });
	     }
	     catch (Exception e) {e.printStackTrace();}
    }
	/**
	 * Posts one anchor event of the given type. device_id comes from the static instance, while
	 * the other ids come from this object. The response goes to TypeResponseParser and to
	 * ReportCallback, which also receives the type.
	 */
	public void reportAnchor(final Context context, final AnchorData.DataType type)
	 {
	    String url = "https://gamesdk.example:8080/sdk" + "/device/anchor";
	    try
	    {
	      JSONObject jsonObject = new JSONObject();
	      jsonObject.put("game_id", this.gameId);
	      jsonObject.put("apply_id", this.applyId);
	      jsonObject.put("channel_id", this.channelId);
	      jsonObject.put("package_id", this.packageId);
	      jsonObject.put("device_id", instance.deviceId);
	      jsonObject.put("ver", "1.0.11");
	      jsonObject.put("type", type.getValue());
	      String sign = RequestSigner.sign(jsonObject);
	      jsonObject.put("token", sign);
	      this.requestTask = new HttpTask(context, new TypeResponseParser(), new ReportCallback(context, type), false);
	      this.requestTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[] { url, jsonObject.toString() });
	    }
	    catch (Exception e) {e.printStackTrace();}
     }
     /**
      * Reads the flag for the given type from the shared preferences file, defaulting to false,
      * and reports through the static instance when the flag is unset. Types without a case are
      * ignored. This method never writes a flag, so repeated calls keep reporting until some code
      * stores the flag as true.
      */
     public void reportAnchorIfNeeded(Context context, AnchorData.DataType type)
	  {
	    // an anchor is reported unless its stored flag is already set
	    boolean isReported = false;
	    SharedPreferences sp = context.getSharedPreferences("BLAZINGCATS", Context.MODE_PRIVATE);
		switch (type)
	   {
	      case TYPE_GAME_LOGO:
					Logger.logError("BCReport", "SDK上报-游戏Logo");
		        isReported = sp.getBoolean("game_logo_show", false);
	        		if (!isReported) {
	        			instance.reportAnchor(context, AnchorData.DataType.TYPE_GAME_LOGO);
	        		}
	        	break;
        	case TYPE_SDK_LOGIN:
	        	Logger.logError("BCReport", "SDK上报-SDK登录界面");
	          isReported = sp.getBoolean("sdk_login_show", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_SDK_LOGIN);
	          }
	          break;
	      case TYPE_SDK_LOGIN_COMPLETE:
	        	Logger.logError("BCReport", "SDK上报-SDK登录完成");
	          isReported = sp.getBoolean("sdk_login_complete", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_SDK_LOGIN_COMPLETE);
	          }
	          break;
	      case TYPE_PROGRESS_START:
	        	Logger.logError("BCReport", "SDK上报-进度条加载界面");
	          isReported = sp.getBoolean("game_progress_start_show", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_PROGRESS_START);
	          }
	          break;
	      case TYPE_PROGRESS_COMPLETE:
	        	Logger.logError("BCReport", "SDK上报-进度条加载完成");
	          isReported = sp.getBoolean("game_progress_complete", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_PROGRESS_COMPLETE);
	          }
	          break;
	      case TYPE_GAME_NOTICE:
	        	Logger.logError("BCReport", "SDK上报-游戏公告");
	          isReported = sp.getBoolean("game_notice_show", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_GAME_NOTICE);
	          }
	          break;
	      case TYPE_REALNAME:
	        	Logger.logError("BCReport", "SDK上报-实名认证弹窗");
	          isReported = sp.getBoolean("realname_show", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_REALNAME);
	          }
	          break;
	      case TYPE_REALNAME_COMPLETE:
	        	Logger.logError("BCReport", "SDK上报-实名认证完成");
	          isReported = sp.getBoolean("realname_complete", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_REALNAME_COMPLETE);
	          }
	          break;
	      case TYPE_SELECT_SERVER:
	        	Logger.logError("BCReport", "SDK上报-选服界面");
	          isReported = sp.getBoolean("select_server_show", false);
	          if (!isReported) {
	        		  	// The select-server, generate-role and both naming cases report their
	        		  	// NOREALNAME variants rather than the type passed in.
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_SELECT_SERVER_NOREALNAME);
	          }
	          break;
	      case TYPE_GENERATE_ROLE:
	        	Logger.logError("BCReport", "SDK上报-生成角色");
	          isReported = sp.getBoolean("generate_role", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_GENERATE_ROLE_NOREALNAME);
	          }
	          break;
	      case TYPE_BENAME_SHOW:
	    	Logger.logError("BCReport", "SDK上报-取名窗口");
	          isReported = sp.getBoolean("bename_show", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_BENAME_SHOW_NOREALNAME);
	          }
	          break;
	      case TYPE_BENAME_COMPLETE:
	        	Logger.logError("BCReport", "SDK上报-取名完成");
	          isReported = sp.getBoolean("bename_complete", false);
	          if (!isReported) {
	        		  	instance.reportAnchor(context, AnchorData.DataType.TYPE_BENAME_COMPLETE_NOREALNAME);
	          }
	          break;
	      default:
	          break;
  		}

    }
	 /**
	  * When a device id is already stored, the listener is cast to SdkManager, so callers must
	  * pass an SdkManager. The parameter named instance supplies the context and preferences,
	  * while the ids further down are read from the static SdkManager.instance.
	  */
	 public static void initSdk(SdkManager instance, InitializeListener listener)
	 {
	    Logger.logError("", "***************init*******************");
	    String url = "https://gamesdk.example:8080/sdk" + "/device/init";
	    DeviceInfo deviceInfo = new DeviceInfo();
	    SharedPreferences sp = instance.context.getSharedPreferences("BLAZINGCATS", Context.MODE_PRIVATE);
	    String deviceId = sp.getString("bc_device_id", "");
	    // An empty stored id means this device has not been registered, so device details are
	    // collected and sent to the init endpoint.
	    if (StringUtil.isEmpty(deviceId))
	    {
	      Context context = instance.context;
	      if (context != null)
	      {
	        try
	        {
	          // The result only changes what is printed; imei and imsi are sent as empty strings
	          // either way.
	          if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
	            System.out.println("未获取READ_PHONE_STATE权限");
	          } else {
	            System.out.println("已获取READ_PHONE_STATE权限");
	          }
	          int osVersion = Build.VERSION.SDK_INT;
	          DeviceInfo info = new DeviceInfo();
	          WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	          WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
	          if (wifiInfo != null) {
	            info.mac = wifiInfo.getMacAddress();
	          }
	          info.imei = "";
	          info.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	          info.imsi = "";
	          info.oaid = "";
	          ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	          if (connectivityManager != null) {
	            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	            if (networkInfo != null) {
	              networkInfo.getType();
	            }
	          }
	          info.phoneBrands = Build.BRAND;
	          info.model = Build.MODEL;
	          info.osVersion = osVersion;
	          WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	          if (windowManager != null) {
	            Display display = windowManager.getDefaultDisplay();
	            info.screenWidth = display.getWidth();
	            info.screenHeight = display.getHeight();
	          }
	          // Reached only if no step above threw. After an exception, or when the context is
	          // null, the fresh DeviceInfo created at the start is sent with its default fields.
	          deviceInfo = info;
	        }
	        catch (Exception e)
	        {
	          System.out.println("获取设备信息出错>>>");
	          System.out.println("error:" + e.toString());
	        }
	      }
	      String appVersion = AppInfo.getVersionName(SdkManager.instance.context);
	      deviceInfo.gameId = SdkManager.instance.gameId;
	      deviceInfo.applyId = SdkManager.instance.applyId;
	      deviceInfo.channelId = SdkManager.instance.channelId;
	      deviceInfo.packageId = SdkManager.instance.packageId;
	      deviceInfo.appVersion = appVersion;
	      HttpTask requestTask = new HttpTask(instance.context, new DeviceResponseParser(), new InitializeCallback(listener, instance.context), false);
	      JSONObject jsonObject = new JSONObject();
	      try
	      {
	        jsonObject.put("game_id", deviceInfo.gameId);
	        jsonObject.put("apply_id", deviceInfo.applyId);
	        jsonObject.put("channel_id", deviceInfo.channelId);
	        jsonObject.put("package_id", deviceInfo.packageId);
	        jsonObject.put("mac", deviceInfo.mac);
	        jsonObject.put("android_id", deviceInfo.androidId);
	        jsonObject.put("imei", deviceInfo.imei);
	        jsonObject.put("oaid", deviceInfo.oaid);
	        jsonObject.put("imsi", deviceInfo.imsi);
	        jsonObject.put("os_version", deviceInfo.osVersion);
	        jsonObject.put("phone_brands", deviceInfo.phoneBrands);
	        jsonObject.put("model", deviceInfo.model);
	        jsonObject.put("screen_width", deviceInfo.screenWidth);
	        jsonObject.put("screen_height", deviceInfo.screenHeight);
	        jsonObject.put("ver", "1.0.11");

	        jsonObject.put("pf_id", "1");
	        jsonObject.put("app_version", deviceInfo.appVersion);

	        String sign = RequestSigner.sign(jsonObject);
	        jsonObject.put("token", sign);
	      } catch (Exception e) {e.printStackTrace();}
	      // Runs even if building the body threw, and then posts whatever fields were put before
	      // the failure.
	      requestTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[] { url, jsonObject.toString() });
	    }
	    else
	    {
	      // For a registered device, the id from preferences is reused and activation starts at
	      // once, without an init request.
	      SdkManager manager = (SdkManager) listener;
	      manager.deviceId = deviceId;
	      manager.activateDevice();
	    }
    }
    /**
     * Fetches the server configuration. Both outcomes report parameters to initListener when it is
     * set and then continue with initSdk, so startup proceeds even when this request fails.
     */
    public void requestServerUrl()
 {
	    ServerUrlListener serverUrlListener = new ServerUrlListener()
	    {
	      @Override
			public void onFailure(int errorCode, String msg)
	      {
	        String appVersion = AppInfo.getVersionName(context);
	        if (SdkManager.instance.initListener != null) {
	          // On failure, the CDN type falls back to EXTERNAL_FORMAL and the channel and package
	          // ids stay as configured.
	          SdkManager.instance.initListener.onParams(SdkManager.instance.gameId, SdkManager.instance.applyId, SdkManager.instance.channelId, SdkManager.instance.packageId, appVersion, CDNServer.DataType.EXTERNAL_FORMAL);
	        }
	        SdkManager.initSdk(SdkManager.this, SdkManager.instance);
	      }

	      @Override
			public void onSuccess(ServerUrl serverUrl) {
	        Logger.logError("", "获取提审配置：" + serverUrl.toString());
	        // Non-empty examine values override channelId and packageId before they are reported
	        // and then sent by the init and activate requests.
	        if (!StringUtil.isEmpty(serverUrl.examineChannel)) {
	          SdkManager.instance.channelId = serverUrl.examineChannel;
	        }
	        if (!StringUtil.isEmpty(serverUrl.examinePackage)) {
	          SdkManager.instance.packageId = serverUrl.examinePackage;
	        }
	        String appVersion = AppInfo.getVersionName(context);
	        if (SdkManager.instance.initListener != null) {
	          SdkManager.instance.initListener.onParams(SdkManager.instance.gameId, SdkManager.instance.applyId, SdkManager.instance.channelId, SdkManager.instance.packageId, appVersion, serverUrl.cdnService);
	        }
	        SdkManager.initSdk(SdkManager.this, SdkManager.instance);
	      }
	    };
	    Logger.logError("", "***************GetServerUrl*******************");
	    String url = "https://gamesdk.example:8080/sdk" + "/sys/getApiDomain";
	    HttpTask requestTask = new HttpTask(this.context, new CdnResponseParser(), new ServerUrlCallback(serverUrlListener, this.context), false);
	    JSONObject jsonObject = new JSONObject();
	    try
	    {
	      jsonObject.put("game_id", instance.gameId);
	      jsonObject.put("apply_id", instance.applyId);
	      jsonObject.put("channel_id", instance.channelId);
	      jsonObject.put("package_id", instance.packageId);
	      // Unlike the other requests, this one sends the app's version name as ver.
	      jsonObject.put("ver", AppInfo.getVersionName(this.context));
	      String sign = RequestSigner.sign(jsonObject);
	      jsonObject.put("token", sign);
	    } catch (Exception e) {
	      e.printStackTrace();
	      Logger.logError("sdkdebug", "Exception:" + e);
	    }
	    requestTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[] { url, jsonObject.toString() });
   }
   /**
    * Marks the SDK activated and runs SdkInitTask on a separate thread. The context must be an
    * Activity, or the cast throws ClassCastException.
    */
   @Override
	public void onActivateSuccess(CodeResult response)
	{
	   Logger.logError("", "初始化激活完毕");
	   activated = true;
	   Activity activity=(Activity)(this.context);
	   Logger.logError("", "调用WaboSDK初始化");
	   new Thread(new SdkInitTask(this,activity)).start();
	}

	/**
	 * Forwards the failure to the init listener without a null check, so initListener must be
	 * registered on the static instance.
	 */
	@Override
	public void onFailure(int code, String msg)
	{
	   instance.initListener.onInitFailure(code, msg);
	}

   /**
    * Stores the device id issued by the init endpoint. activateDevice then sends the id held by
    * the static instance, so this only reaches the request when this object is that instance.
    */
   @Override
	public void onInitSuccess(InitializeResult response)
   {
	   this.deviceId = response.deviceId;
       activateDevice();
   }
   /**
    * Posts the activation request and hands the response to ActivateCallback, with this object as
    * its listener.
    */
   public void activateDevice()
   {
	   Logger.logError("", "***************activate*******************");
	   String appVersion = AppInfo.getVersionName(this.context);
	   String url = "https://gamesdk.example:8080/sdk" + "/device/activate";
	   HttpTask requestTask = new HttpTask(this.context, new CodeResponseParser(), new ActivateCallback(this, this.context), false);
	   JSONObject jsonObject = new JSONObject();
	   try
	  {
	    jsonObject.put("device_id", instance.deviceId);
	    jsonObject.put("game_id", instance.gameId);
	    jsonObject.put("apply_id", instance.applyId);
	    jsonObject.put("channel_id", instance.channelId);
	    jsonObject.put("package_id", instance.packageId);
	    jsonObject.put("package_name", AppInfo.getPackageName(this.context));
	    jsonObject.put("ver", "1.0.11");
	    jsonObject.put("app_version", appVersion);
	    String sign = RequestSigner.sign(jsonObject);
	    jsonObject.put("token", sign);
	  } catch (Exception e) {
	    e.printStackTrace();
	    Logger.logError("sdkdebug", "Exception:" + e);
	  }
	  requestTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[] { url, jsonObject.toString() });
   }
   /**
    * The stored userResult is cleared only when a login listener exists, and the numeric code is
    * passed on as a string.
    */
   public void notifyLoginFailure(int code, String msg)
   {
	    if (this.loginListener != null) {
	      instance.userResult = null;
	      this.loginListener.onLoginFailure(code + "", msg);
	    }
    }
}
