/*
 * Connects the Adjust attribution SDK to the shared attribution base class. init configures and
 * starts Adjust, choosing sandbox and verbose logging when config.debug is set, and registers a
 * listener for attribution changes. Each attribution received, whether from that listener or from
 * a later getAttributionInfo call, is converted to a WaboAttributionInfo, cached as JSON in
 * private SharedPreferences and passed to the base class callback. At startup, a cached copy is
 * read back and replayed, so listeners get the last known attribution before Adjust reports a new
 * one.
 */
package com.zenlatix.waboadjust;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.gson.Gson;
import com.zenlatix.base.ZenlaTixConfig;
import com.zenlatix.base.WaboStaticInfo;
import com.zenlatix.base.attribution.BaseAttribution;
import com.zenlatix.base.attribution.WaboAttributionInfo;

public class WaboAdjust extends BaseAttribution {

	
	static Gson gson = new Gson();
	static String key = "ADJUST";
	static String FILENAME = "zenlatix_adjust";
	
	String  LOG_TAG = "WaboAdjust";
	String attrid = "";
	private Activity activity = null;
	
	/**
	 * Static and separate from the inherited super.info, so the value that readAttrData restores
	 * does not stop getAttributionInfo from querying Adjust again.
	 */
	private static WaboAttributionInfo info;
	@Override
	public WaboAttributionInfo getAttributionInfo() {
		// Adjust is queried only while the base class holds no info; once super.info is set, later
		// calls return it directly.
		if (super.info == null) {
			if (Adjust.getAttribution() != null) {
				// convert to WaboAttributionInfo
				AdjustAttribution attr = Adjust.getAttribution();
				attrid = attr.adid;
				WaboAttributionInfo info = new WaboAttributionInfo(attr.network, attr.campaign, attr.adgroup, attr.creative, attr.adid,attr.fbInstallReferrer);
				Log.d(LOG_TAG,"get attribution Info:" + gson.toJson(info));
				// activity is null if this runs before init has stored it.
				saveAtrData(activity, gson.toJson(info));
				this.callAttrCallbackFromThird(info);
				super.info = info;
			}
		}
		return super.getAttributionInfo();
	}

	@Override
	public void init(Activity activity, WaboStaticInfo info, ZenlaTixConfig config) {
		this.activity = activity;
		String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
		LogLevel level = LogLevel.INFO;
		
		if(config.debug) {
			environment = AdjustConfig.ENVIRONMENT_SANDBOX;
			level = LogLevel.VERBOSE;
		}
		Log.d(LOG_TAG, "ready to start with " + config.androidAdjustAppkey);
		// The app key comes from the parsed config, and info.deviceid is attached below as the
		// external device id.
		AdjustConfig adjustConfig = new AdjustConfig(activity, config.androidAdjustAppkey,  environment);
		
		adjustConfig.setExternalDeviceId(info.deviceid);
		adjustConfig.setLogLevel(level);
		adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {   
		    @Override
		    public void onAttributionChanged(AdjustAttribution attribution) {
		    	// Runs each time Adjust reports a new attribution, and repeats the conversion,
		    	// caching and callback steps used in getAttributionInfo.
		    	attrid = attribution.adid;
		        WaboAttributionInfo info = new WaboAttributionInfo(attribution.network, attribution.campaign, attribution.adgroup, attribution.creative, attribution.adid,attribution.fbInstallReferrer);
		        Log.d(LOG_TAG,"get adjust callback:"+ gson.toJson(info));
		        saveAtrData(activity, gson.toJson(info));
		        callAttrCallbackFromThird(info);
		        
		    }
		});
		// onCreate must run before onResume, so Adjust starts tracking as soon as it is
		// initialized rather than waiting for the next host resume.
		Adjust.onCreate(adjustConfig);
		Adjust.onResume();
		
		// Replays the cached attribution after Adjust has started.
		readAttrData(activity);

		new AdjustThirdUploadLogger().init(config);

    }
	@Override
	public String getAttributionId() {
		// Stays "" until an attribution arrives through getAttributionInfo or the listener;
		// restoring from the cache does not set it.
		return attrid;
	}
	
	@Override
	public void onResume(Context activity) {
		Adjust.onResume();
	}
	@Override
	public void onPause(Context activity) {
		Adjust.onPause();
	}
	
	void saveAtrData(Activity activity, String msg) {
		// The same file and key are used by readAttrData.
		SharedPreferences settings = activity.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, msg);
		// apply writes to disk asynchronously and does not report failure.
		editor.apply();
        Log.i("zenlatix","save attr data");    
	}
	void readAttrData(Activity activity) {
		SharedPreferences settings = activity.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		String val = settings.getString(key, "");
		// A length above 2 skips both the empty default and an empty JSON object "{}", which is
		// exactly 2 characters.
		if (val != null && val.length() > 2) {
			Log.i("zenlatix","read data from local Shared " + val);
			info = gson.fromJson(val, WaboAttributionInfo.class);
			this.callAttrCallbackFromThird(info);
		}
		Adjust.getAttribution();
	}

	@Override
	public String getAttributionType() {
		return "adjust";
	}
	@Override
	public String getAttributionVersion()
	{
		return "0.0.58";
	}
}
