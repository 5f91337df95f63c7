/*
 * Bridges a Unity game to the GameSDK layer. Unity calls this activity's public methods, which
 * forward to GameSDK, and each SDK listener answers by sending a UnitySendMessageResult to a named
 * method on the AndroidSDK object. Init must run first, since its callbacks fill in the IDs, the
 * CDN type and the InitParam that the getters and the init message read. The m_dontPauseUnity flag
 * decides how the lifecycle overrides pause Unity and whether they reach GameSDK. Login,
 * SwitchLogin and OnBattle set it, and the login and logout callbacks clear it. A looping UI track
 * plays from assets on a worker thread; onStop stops it and onStart starts it again.
 */
package com.zalnetra.throne;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zalnetra.sdk.GameSDK;
import com.zalnetra.sdk.listener.GameSDKBindAccountListener;
import com.zalnetra.sdk.listener.GameSDKExitListener;
import com.zalnetra.sdk.listener.GameSDKInitListener;
import com.zalnetra.sdk.listener.GameSDKLoginListener;
import com.zalnetra.sdk.listener.GameSDKPayResultListener;
import com.zalnetra.sdk.model.AnchorData;
import com.zalnetra.sdk.model.CDNServer;
import com.zalnetra.sdk.model.InitParam;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.UnitySendMessageResult;

import java.io.IOException;
import java.util.Objects;

public class MainActivity extends UnityPlayerActivity {

	//region Private Members
	private final String s_callbackObjectName = "AndroidSDK";
	/**
	 * These are method names on the AndroidSDK Unity object that receive each result.
	 * UnitySendMessage finds the method by name, so each string must match its C# handler exactly.
	 */
	private final String s_initCallbackFuncName = "InitCallbackFunc";
	private final String s_loginCallbackFuncName = "LoginCallbackFunc";
	private final String s_logoutCallbackFuncName = "LogoutCallbackFunc";
	private final String s_exitGameCallbackFuncName = "ExitGameCallbackFunc";
	private final String s_linkUserFunctionName = "LinkUserCallbackFunc";
	private final String s_payCallbackFunctionName = "PayCallbackFunc";
	private final String s_getUserCancelledCallbackFunctionName = "UserCancelledCallbackFunc";
	/**
	 * Null until init succeeds, and set back to null if init fails. GetDeviceCode and
	 * CheckSDKEnable test it before use.
	 */
	private InitParam m_initParam;
	/**
	 * When true, onPause and onResume leave the Unity player alone, and onStart and onStop take
	 * their resume and pause path.
	 */
	private boolean m_dontPauseUnity = false;

	private boolean m_isExitGame = true;
	/**
	 * Set to the activity on each onCreate.
	 */
	private static MainActivity instance;

	/**
	 * Filled in by the init onParams callback, so the getters below return null until Init has
	 * reported.
	 */
	private String m_gameId;
	private String m_applyId;
	private String m_channelId;
	private String m_packageId;
	private CDNServer.DataType m_cdnServer;
	/**
	 * Currency passed to the most recent Pay call; null before any call.
	 */
	private String m_currency;

	/**
	 * Name of the track to replay when the activity starts again. StopAllAudio clears it; onStop
	 * does not.
	 */
	private String m_currAudioName;
	/**
	 * Static, so it is shared across activity instances. It is replaced only while the
	 * MainActivity class lock is held.
	 */
	private static MediaPlayer uiAudioMediaPlayer;
	private static AssetManager uiAudioAssetManager;
	/**
	 * Volatile so the worker thread sees which thread is current. Any later start or stop replaces
	 * it, which makes an older worker skip playback.
	 */
	private static volatile Thread uiAudioThread;
	//endregion
	//region WINDOW EVENT

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSDK.onCreate(this);
		m_currAudioName = null;
		MainActivity.instance = this;
		m_dontPauseUnity = false;
		m_isExitGame = true;
	}

	@Override
	public boolean moveTaskToBack(boolean nonRoot) {
        // Always passes true, so the task moves to the back even when this activity is not the
        // root of its task.
        return super.moveTaskToBack(true);
    }

	public void OnBattle(boolean losefocus) {
		this.m_dontPauseUnity = losefocus;
	}

	public void isCanExitGame(boolean isExitGame) {
		Log.d("ReturnButton", "The Handle is: " + isExitGame);
		m_isExitGame = isExitGame;
	}

	public void Init(boolean iGCloud) {
		// Two listeners are registered. The first gets the init parameters and the outcome; the
		// second gets every later login, logout and login failure, so Login and SwitchLogin need
		// no listener of their own.
		GameSDK.initSDK(this, new GameSDKInitListener() {
			@Override
			public void onParams(String gameId, String applyId, String channelId, String packageId, String appVersion,
					CDNServer.DataType cdnService) {
				// Stored for the getters, and for the message that onInitSuccess builds from them.
				m_gameId = gameId;
				m_applyId = applyId;
				m_channelId = channelId;
				m_packageId = packageId;
				m_cdnServer = cdnService;

				Log.d("SDKLogTag", "Init onParams:");
			}

			@Override
			public void onInitSuccess(InitParam initParam) {
				// Stored before the message is built, because the message reads the device ID from
				// it. The CDN code read below needs onParams to have run first; otherwise
				// m_cdnServer is null.
				m_initParam = initParam;
				GameSDK.checkUpdate(MainActivity.this);
				ShowFloat();
				// Field order Unity parses: gameId, applyId, channelId, packageId, deviceId, then
				// the CDN code as a decimal string, e.g. EXTERNAL_FORMAL gives "4".
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_initCallbackFuncName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.OK,
							m_gameId,
							m_applyId,
							m_channelId,
							m_packageId,
							m_initParam.getDeviceId(),
							String.valueOf(m_cdnServer.getValue())
						)
					);
				Log.d("SDKLogTag", "Init onInitSuccess");
			}

			@Override
			public void onInitFailure(int errorCode, String message) {
				Log.d("SDKLogTag", "Init onInitFailure");
				// Clears any earlier params, so GetDeviceCode falls back to an empty string. Unity
				// gets no init message on failure.
				m_initParam = null;
			}
		}, new GameSDKLoginListener() {
			@Override
			public void onLoginSucess(String loginType, String userId, String userToken, boolean isFirstLogin) {
				// Login and SwitchLogin set the flag, and every login outcome clears it, so
				// onPause and onResume pause and resume Unity again.
				m_dontPauseUnity = false;
				// The payload order is loginType, userId, token, then the first-login flag as the
				// text true or false.
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_loginCallbackFuncName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.OK,
							loginType,
							userId,
							userToken,
							isFirstLogin ? "true" : "false"
						)
					);

				Log.d("SDKLogTag", "Init onLoginSuccess");
			}

			@Override
			public void onLoginCancelled() {
				m_dontPauseUnity = false;
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_loginCallbackFuncName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.CANCEL
						)
					);
				Log.d("SDKLogTag", "Init onLoginCancelled");
			}

			@Override
			public void onLoginFailure(String code, String msg) {
				m_dontPauseUnity = false;
				// String.valueOf turns a null code into the text null instead of passing null on.
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_loginCallbackFuncName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.FAILED,
							String.valueOf(code),
							msg
						)
					);

				Log.d("SDKLogTag", "Init onLoginFailure");
			}

			@Override
			public void onLogoutSucess() {
				m_dontPauseUnity = false;
				// Logout also clears the flag, but it reports on its own callback name with only
				// an OK code.
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_logoutCallbackFuncName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.OK
						)
					);
				Log.d("SDKLogTag", "Init onLogoutSuccess");
			}

		});

		Dot("GameLogo");// 游戏角标
	}

	/**
	 * 显示浮点
	 */
	public void ShowFloat() {

	}

	/**
	 * 退出游戏
	 */
	public void ExitGame() {
		// onExit reports OK and then ends the process; onExitQuit reports CANCEL and the game
		// keeps running.
		GameSDK.exitGame(this, new GameSDKExitListener() {

			@Override
			public void onExit() {
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_exitGameCallbackFuncName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.OK
						)
					);
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
				Log.d("SDKLogTag", "onExit");
			}

			@Override
			public void onExitQuit() {
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_exitGameCallbackFuncName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.CANCEL
						)
					);

				Log.d("SDKLogTag", "onExitQuitCallback");
			}
		});
	}


	/**
	 * 绑定平台账户
	 */
	public void LinkUser() {
		Log.d("SDKLogTag", "LinkUser");
		GameSDK.bindAccount(this, new GameSDKBindAccountListener() {

			@Override
			public void onBindAccountSucess() {
				// Success carries an empty string as its one payload field; failure carries the
				// SDK's error text.
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_linkUserFunctionName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.OK,
							""
						)
					);
				Log.d("SDKLogTag", "onLinkSuccessCallback");
			}

			@Override
			public void onBindAccountFailed(String error) {
				UnityPlayer.UnitySendMessage(s_callbackObjectName,
						s_linkUserFunctionName,
						UnitySendMessageResult.FromResult(
							UnitySendMessageResult.ResultCode.FAILED,
							error
						)
					);

				Log.d("SDKLogTag", "onLinkFailurCallback");
			}
		});
	}

	/**
	 * 调取浏览器 打开网址
	 *
	 * @param url 网址
	 */
	public void OpenUrl(String url) {
		// startActivity throws ActivityNotFoundException if no installed app can view the URI.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * 取用户设备号
	 *
	 * @return 设备号
	 */
	public String GetDeviceCode() {
		// Returns an empty string, not null, before init succeeds or after it fails.
		if (m_initParam != null)
			return m_initParam.getDeviceId();
		return "";
	}

	/**
	 * 取得GameId
	 */
	public String GetGameId() {
		return m_gameId;
	}
	/**
	 * 取得PackageId
	 */
	public String GetPackageId() { return m_packageId; }
	/**
	 * 取得ChannelId
	 */
	public String GetChannelId() { return m_channelId; }
	/**
	 * 取得ApplyId
	 */
	public String GetApplyId() {
		return m_applyId;
	}
	/**
	 * 取到的游戏版本号
	 */
	public String GetAppVersionName() {
		// Read from the package manager at run time. It stays empty if the lookup throws
		// NameNotFoundException.
		String version = "";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 取得游戏货币
	 */
	public String GetGameCurrency() {
		Log.d("SDKLogTag", "GetGameCurrency" + m_currency);
		return m_currency;
	}

	/**
	 * 检测是否了启用sdk（暂时使用没）
	 */
	public boolean CheckSDKEnable(String SDKName) {
		if (m_initParam != null) {
			switch (SDKName) {
				case "Tap":
				default:
					return false;
			}
		}
		return false;
	}

	/**
	 * 登陆属性
	 */
	public void Login() {
		// Set before GameSDK.login so that pauses during the login flow leave Unity running. The
		// login listener from Init clears it when the result arrives.
		m_dontPauseUnity = true;
		GameSDK.login(this);
		Log.d("SDKLogTag", "Login");
	}

	/**
	 * 切换账户属性
	 */
	public void SwitchLogin() {
		// Same flag as in Login; the outcome arrives through the login listener registered in
		// Init.
		m_dontPauseUnity = true;
		Log.d("SDKLogTag", "ChangeUsn");
		GameSDK.changeUsn();
	}

	/**
	 * 检测游戏是否强更
	 */

	public void CheckUpdate() {
		Log.d("SDKLogTag", "检测游戏是否需要强更");
		// onInitSuccess also runs this check after every successful init.
		GameSDK.checkUpdate(this);
	}
	/**
	 * 获取UPush的token
	 */
	public String GetUPushToken() {
		return "";
	}

	/**
	 * 是否有官方社区
	 */
	public boolean HasCommunity() {
		return false;
	}

	/**
	 * 加入QQ群
	 */
	public boolean JoinQQGroup(String groupKey) {
		Log.d("SDKLogTag", "无加QQ群功能");
		return false;
	}
	/**
	 * 增加联系客服
	 * @param qq qq
     */
	public void OpenVipPopup(String result, String qq){

	}
	//endregion

	//region Pay Interface

	/**
	 * 支付接口
	 *
	 * @param productIdentifier
	 * @param productName
	 * @param price
	 * @param currency
	 */
	public void Pay(final String productIdentifier,
					String productName,
					int price,
					String currency,
					String extra_1,
					String extra_2,
					String extra_3,
					String extra_4,
					String extra_5
	) {
		Log.d("SDKLogTag", "Enter pay function");
		// Recorded before the SDK call, so GetGameCurrency returns this currency even if no result
		// comes back.
		m_currency = currency;
		// Every outcome goes to PayCallbackFunc with the order and product IDs. Only a failure
		// adds the SDK message as a third field.
		GameSDK.startPay(this, productIdentifier, productName, price, currency, extra_1, extra_2, extra_3, extra_4, extra_5,
				new GameSDKPayResultListener() {

					@Override
					public void onPaySucess(String orderid, String productId) {
						UnityPlayer.UnitySendMessage(s_callbackObjectName,
								s_payCallbackFunctionName,
								UnitySendMessageResult.FromResult(
									UnitySendMessageResult.ResultCode.OK,
									orderid,
									productId
								)
							);
						Log.d("SDKLogTag", "GetPaySuccessCallback");
					}

					@Override
					public void onPayCancel(String orderid, String productId) {
						UnityPlayer.UnitySendMessage(s_callbackObjectName,
								s_payCallbackFunctionName,
								UnitySendMessageResult.FromResult(
									UnitySendMessageResult.ResultCode.CANCEL,
									orderid,
									productId
								)
							);
						Log.d("SDKLogTag", "GetPayCancelCallback");
					}

					@Override
					public void onPayFail(String orderid, String productId, String msg) {
						UnityPlayer.UnitySendMessage(s_callbackObjectName,
								s_payCallbackFunctionName,
								UnitySendMessageResult.FromResult(
									UnitySendMessageResult.ResultCode.FAILED,
									orderid,
									productId,
									msg
								)
							);
						Log.d("SDKLogTag", "GetPayFailCallback");
					}
				}
		);
	}

	/**
	 * 打开服务协议弹窗
	 */
	public void OpenAgreementHint() {
		GameSDK.openAgreement(this);
	}

	/**
	 * 打开用户服务协议弹窗
	 */
	public void OpenUserAgreementPanel() {
		GameSDK.openUserAgreement(this);
	}

	//endregion

	//region Dot
	public void Dot(String AnchorName) {
		Log.d("SDKLogTag", "Dot Report:" + AnchorName);
		// Unity passes anchor names as strings. Only the eight names below map to an AnchorData
		// type; any other name is logged and ignored.
		switch (AnchorName) {
			case "GameLogo":
				//游戏角标
				GameSDK.reportAnchor(this, AnchorData.DataType.TYPE_GAME_LOGO);
				break;
			case "Progress_Start":
				//点开游戏启动图片
				GameSDK.reportAnchor(this, AnchorData.DataType.TYPE_PROGRESS_START);
				break;
			case "Progress_Complete":
				//游戏加载完成
				GameSDK.reportAnchor(this, AnchorData.DataType.TYPE_PROGRESS_COMPLETE);
				break;
			case "GameNotice":
				//游戏公告
				GameSDK.reportAnchor(this, AnchorData.DataType.TYPE_GAME_NOTICE);
				break;
			case "GenerateRole":
				//生成角色
				GameSDK.reportAnchor(this, AnchorData.DataType.TYPE_GENERATE_ROLE);
				break;
			case "SelectServer":
			    //服务器列表
                GameSDK.reportAnchor(this, AnchorData.DataType.TYPE_SELECT_SERVER);
                break;
            case "BenameShow":
                //取名界面
                GameSDK.reportAnchor(this, AnchorData.DataType.TYPE_BENAME_SHOW);
                break;
            case "BenameShow_Complete":
                //取名完毕
                GameSDK.reportAnchor(this, AnchorData.DataType.TYPE_BENAME_COMPLETE);
                break;

		}
	}

	/**
	 * 游戏事件上报
	 *
	 * @param eventKey
	 *            事件KEY
	 */
	public void ReportEvent(String eventKey) {
		Log.d("SDKLogTag", "ReportEvent:" + eventKey);
		// Throws NullPointerException for a null key, after the key has been logged.
		Objects.requireNonNull(eventKey);
	}
	//endregion
	public void Report(String tag, String... param) {
		// RoleLogin, LevelUP, CreateRole and FinishTutorial each read six params, and ShowProduct
		// reads three. Fewer params throw ArrayIndexOutOfBoundsException in the log line, before
		// any SDK call. Unknown tags do nothing, and a null tag throws NullPointerException from
		// the string switch.
		switch (tag) {
			// 角色首次进入游戏时调用
			case "RoleLogin":
				// 打印日志
				Log.d("SDKLogTag", "Report RoleLogin\r" + param[0] + "\r" + param[1] + "\r" + param[2] + "\r" + param[3] + "\r" + param[4]+ "\r" + param[5]);
				GameSDK.reportRoleLogin(this,param[0], param[1], param[2],param[3], param[4], param[5]);
				break;
			// 角色升级时调用
			case "LevelUP":
				Log.d("SDKLogTag", "Report LevelUP\r" + param[0] + "\r" + param[1] + "\r" + param[2] + "\r" + param[3] + "\r" + param[4]+ "\r" + param[5]);
				break;
			// 创建角色
			case "CreateRole":
				Log.d("SDKLogTag", "Report CreateRole\r" + param[0] + "\r" + param[1] + "\r" + param[2] + "\r" + param[3] + "\r" + param[4]+ "\r" + param[5]);
				GameSDK.reportCreateRole(this,param[0], param[1], param[2],param[3], param[4], param[5]);
				break;
			// 角色完成新手教程时调用
			case "FinishTutorial":
				Log.d("SDKLogTag", "Report FinishTutorial\r" + param[0] + "\r" + param[1] + "\r" + param[2] + "\r" + param[3] + "\r" + param[4]+ "\r" + param[5]);
				GameSDK.reportRoleCompleteTutorial(this,param[0], param[1], param[2],param[3], param[4], param[5]);
				break;
			// 展示商品
			case "ShowProduct":
				Log.d("SDKLogTag", "Report ShowProduct\r" + param[0] + "\r" + param[1] + "\r" + param[2]);
				GameSDK.reportProductShow(this,param[0], param[1], param[2]);
				break;
		}
	}
	//region Audio manager

	public void PlayAudio(String audioName) {
		Log.d("jsmith", "PlayAudio:" + audioName);
		// Remembered so that onStart can restart the same track after onStop has stopped it.
		m_currAudioName = audioName;
		Log.d("jsmith", "PlayAudio1:" + audioName);
		startUIAudio(audioName, this);
	}

	public void StopAllAudio() {
		// Cleared first so that the next onStart does not restart the track.
		m_currAudioName = null;
		Log.d("jsmith", "StopAllAudio");
		stopUIAudio();
	}

	/**
	 * Plays an asset file in a loop on a new thread. Only the thread stored last in uiAudioThread
	 * plays, so after several quick calls the last file requested is the one heard.
	 */
	public void startUIAudio(final String fileName, final Context context) {
		Log.d("jsmith", "startUIAudio:" + fileName);
		if(uiAudioThread != null) {
			uiAudioThread = null;
		}
		uiAudioThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Under the same lock as stopUIAudio; a thread that a later start or a stop has
				// replaced plays nothing.
				synchronized (MainActivity.class) {
					if (uiAudioThread != Thread.currentThread()) {
						return;
					}
					// Releases the previous track's player, so the earlier track stops before the
					// new one starts.
					if(uiAudioMediaPlayer != null) {
						uiAudioMediaPlayer.release();
					}

					uiAudioAssetManager = context.getAssets();
					uiAudioMediaPlayer = new MediaPlayer();

					try {
						// openFd throws an IOException if the asset is missing or stored
						// compressed in the package.
						AssetFileDescriptor afd = uiAudioAssetManager.openFd(fileName);
						uiAudioMediaPlayer.reset();
						uiAudioMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						// setDataSource has taken what it needs, so the descriptor can be closed
						// before prepare.
						afd.close();
						// The synchronous prepare blocks this worker thread rather than the UI
						// thread.
						uiAudioMediaPlayer.prepare();
						uiAudioMediaPlayer.setLooping(true);
						uiAudioMediaPlayer.start();
					}  catch (IOException e) {
						// On failure the unstarted player stays in uiAudioMediaPlayer; the next
						// start or stop releases it.
						e.printStackTrace();
						Log.d("jsmith", "Audio IOException:" + e);
					}
				}
			}
		});
		uiAudioThread.start();
	}

	public void stopUIAudio() {
		// Uses the same lock as the worker. A stop either waits for a playback setup to finish and
		// then stops it, or runs first and clears uiAudioThread so that the worker returns without
		// playing.
		synchronized (MainActivity.class) {
			if(uiAudioMediaPlayer != null) {
				uiAudioMediaPlayer.stop();
				uiAudioMediaPlayer.release();
				uiAudioMediaPlayer = null;
			}

			if(uiAudioThread != null) {
				uiAudioThread = null;
			}
		}
	}

	//endregion

	//region android Cycle life
	@Override
	protected void onStart() {
		super.onStart();

		// Restarts the track that onStop stopped, unless StopAllAudio has cleared its name.
		if(m_currAudioName != null) {
			Log.d("jsmith", "onStart audio:" + m_currAudioName);
			PlayAudio(m_currAudioName);
		}

        // Unity resumes here only when the flag is set or resizable windows are allowed. Otherwise
        // onResume resumes it, and this method returns before GameSDK.onStart.
        if(m_dontPauseUnity)
        {
			mUnityPlayer.resume();
			// Also reports focus to Unity, because with the flag set onResume does not resume the
			// player.
			onWindowFocusChanged(true);
		}
        else if (MultiWindowSupport.getAllowResizableWindow(this))
        {
			mUnityPlayer.resume();
        }
        else
        {
			return;
        }
		GameSDK.onStart(this);
	}

	@Override
	protected void onStop() {
		// Audio stops on every onStop, before the branch below can return early.
		super.onStop();
		Log.d("jsmith", "onStop stopUIAudio");
		stopUIAudio();

		// Mirrors onStart: Unity pauses here only when the flag is set or resizable windows are
		// allowed. Otherwise the method returns before GameSDK.onStop and leaves the pause to
		// onPause.
		if(m_dontPauseUnity)
        {
			mUnityPlayer.pause();
        }
        else if (MultiWindowSupport.getAllowResizableWindow(this))
        {
				mUnityPlayer.pause();
        }
        else
        {
			return;
        }

		GameSDK.onStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// When resizable windows are allowed, onStart resumes Unity instead and this returns
		// before GameSDK.onResume. With the flag set, Unity is left alone and only the SDK is
		// told.
		if(!m_dontPauseUnity) {
			if(MultiWindowSupport.getAllowResizableWindow(this))
				return;
			mUnityPlayer.resume();
		}

		GameSDK.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Mirror of onResume: when resizable windows are allowed, onStop pauses Unity, and with
		// the flag set Unity keeps running through a pause.
		if(!m_dontPauseUnity) {
			if(MultiWindowSupport.getAllowResizableWindow(this))
				return;
			mUnityPlayer.pause();
		}

		GameSDK.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameSDK.onDestroy(this);
		// Stops and releases the static player when the activity is destroyed.
		stopUIAudio();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GameSDK.onNewIntent(this, intent);
	}

    @Override
	public void onBackPressed() {
        super.onBackPressed();
        GameSDK.onBackPressed(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameSDK.onConfigurationChanged(this, newConfig);
    }
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		GameSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	//endregion
}
