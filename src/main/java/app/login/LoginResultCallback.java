/*
 * Receives the account's platform list after a login and sets the SDK's ready flag from it. In
 * both outcomes it then goes on to LoginActivity.loginToServer on the UI thread, with the stored
 * account and password. The flag is true for a device-only account; otherwise it depends on how
 * many unlinked Facebook and Google Play entries the list has.
 */
package app.login;

import com.zalnetra.sdk.activity.LoginActivity;
import com.zenlatix.base.userpayment.PlatformAccountInfo;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;
import com.zenlatix.base.userpayment.UserInfoResult;

import java.util.HashSet;
import java.util.List;

import util.Logger;

public class LoginResultCallback implements SDKCallback {
  public final LoginActivity activity;
  public final String account;
  public final String password;

  public LoginResultCallback(LoginActivity activity, String account, String password) {
    this.activity = activity;
    this.account = account;
    this.password = password;
  }

  @Override
  public void fail(State state) {
    // A failed lookup still proceeds to loginToServer; it just leaves ready unchanged.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        LoginActivity.loginToServer(activity, account, password);
      }
    });
  }

  @Override
  public void success(Object data) {
    UserInfoResult info = (UserInfoResult) data;
    List<PlatformAccountInfo> list = info.getLoginInfo();
    // Device-only means exactly one entry, with platform DEVICE. An empty list is not device-only:
    // the loop is skipped, the count stays 0, which is not 2, and ready becomes false.
    boolean isDevice = list.size() == 1 && list.get(0).getPlatform().equals("DEVICE");
    if (isDevice) {
      activity.sdk.ready = true;
    } else {
      HashSet<String> googleAndFb = new LoginTypeSet();
      int googleAndFbCount = 0;
      for (int i = 0; i < info.getLoginInfo().size(); i++) {
        PlatformAccountInfo pInfo = list.get(i);
        Logger.logError("", "Login Wabo User getUniqeId:" + pInfo.getUniqeId());
        Logger.logError("", "Login Wabo User getPlatform:" + pInfo.getPlatform());
        Logger.logError("", "Login Wabo User isHasLinked:" + pInfo.isHasLinked());
        // Example: FACEBOOK and GOOGLE_PLAY both unlinked give a count of 2, equal to the set size
        // 2, so ready is true. FACEBOOK unlinked with GOOGLE_PLAY linked gives 1, so ready is
        // false. Entries for other platforms are never counted.
        if (!pInfo.isHasLinked() && googleAndFb.contains(pInfo.getPlatform())) {
          googleAndFbCount++;
        }
      }
      // true only when none of the Google Play / Facebook accounts is linked yet
      activity.sdk.ready = googleAndFb.size() == googleAndFbCount;
    }
    activity.runOnUiThread(new LoginResultRunnable(this));
  }
}
