/*
 * Handles the reply to a tracking report. A success logs the reported type and sets a boolean flag
 * in preference storage for that type, while failures are only logged. Flags are only set to true
 * here and are never cleared.
 */
package app.sdk.callbacks;

import android.content.Context;

import com.zalnetra.sdk.model.AnchorData;

import sdk.callback.ResultCallback;
import result.TypeResult;
import util.Logger;
import util.PrefsStore;

/**
 * 打点上报回调
 */
public class ReportCallback implements ResultCallback {

  public Context context; //上下文

  /**
   * Only the context is kept; the type argument is not stored, so the flag to set comes from the
   * type in the server reply.
   */
  public ReportCallback(Context context, AnchorData.DataType type) {
    this.context = context;
  }

  @Override
  public void onResult(Object response) {
    TypeResult result = (TypeResult) response;
    if (result.code == 0) {
      Logger.logError("", "SDK打点上报成功：" + result.type);
      // A new store is created for each reply, and each matching case writes a single key.
      PrefsStore prefsStore = new PrefsStore(context);
      // Some types share a key: 9 and 12 both set select_server_show, 11 and 14 set generate_role,
      // 15 and 17 set bename_show, and 16 and 18 set bename_complete. Types 10, 13 and any other
      // value match no case and store nothing.
      switch (result.type) {
        case 1: //启动Logo展示
          prefsStore.putBoolean("game_logo_show", true);
          break;
        case 2: //游戏启动开始进度
          prefsStore.putBoolean("game_progress_start_show", true);
          break;
        case 3: //游戏启动完成进度
          prefsStore.putBoolean("game_progress_complete", true);
          break;
        case 4: //公告信息展示
          prefsStore.putBoolean("game_notice_show", true);
          break;
        case 5: //SDK登录展示
          prefsStore.putBoolean("sdk_login_show", true);
          break;
        case 6: //SDK登录完成
          prefsStore.putBoolean("sdk_login_complete", true);
          break;
        case 7: //实名认证展示
          prefsStore.putBoolean("realname_show", true);
          break;
        case 8: //实名认证完成
          prefsStore.putBoolean("realname_complete", true);
          break;
        case 9: //选择服务器打点展示
          prefsStore.putBoolean("select_server_show", true);
          break;
        case 11: //上报角色创建
          prefsStore.putBoolean("generate_role", true);
          break;
        case 12:
          prefsStore.putBoolean("select_server_show", true);
          break;
        case 14:
          prefsStore.putBoolean("generate_role", true);
          break;
        case 15: //角色改名展示
          prefsStore.putBoolean("bename_show", true);
          break;
        case 16: //角色改名完成
          prefsStore.putBoolean("bename_complete", true);
          break;
        case 17: //角色改名展示
          prefsStore.putBoolean("bename_show", true);
          break;
        case 18: //角色改名完成
          prefsStore.putBoolean("bename_complete", true);
          break;
      }

    } else {
      Logger.logError("", "SDK打点上报失败：" + result.message); //打印错误信息
    }
  }

  @Override
  public void onFailure(int code, String message) {
    Logger.logError("", "SDK打点上报失败：" + message); //打印错误信息
  }
}
