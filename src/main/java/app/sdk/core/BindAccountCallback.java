/*
 * Handles the result of a bound-accounts query. On failure it shows a toast, reports through the
 * manager and dismisses the dialog. On success it either opens the bind screen or reports that
 * binding is not possible. The bind screen opens when the only listed account is the device
 * account, or when every platform in the allowed login set shows up as an unlinked entry.
 */
package app.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalnetra.sdk.activity.BindActivity;
import com.zenlatix.base.userpayment.PlatformAccountInfo;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;
import com.zenlatix.base.userpayment.UserInfoResult;

import app.login.LoginTypeSet;
import dialog.DialogUtil;
import util.Logger;

import java.util.HashSet;
import java.util.List;

public class BindAccountCallback implements SDKCallback {
    /**
     * Serves both as the Intent source and as the starter of the bind screen, so it must be a live
     * activity.
     */
    public final Activity activity;

    public BindAccountCallback(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void fail(State state) {
        Toast.makeText(SdkManager.getInstance().context.getApplicationContext(), "bind account failed", Toast.LENGTH_SHORT).show();
        SdkManager.getInstance().notifyBindFailed(state.getMsg());
        DialogUtil.dismiss();
    }

    @Override
    public void success(Object obj)
    {
        UserInfoResult result = (UserInfoResult)obj;
        List<PlatformAccountInfo> infos = result.getLoginInfo();

        // A lone DEVICE entry means a guest-only user, so the bind screen opens without checking
        // the login set.
        if ((infos.size() == 1) && (infos.get(0).getPlatform().equals("DEVICE")))
        {
            Intent intent = new Intent(this.activity, BindActivity.class);
            this.activity.startActivity(intent);
        }
        else
        {
            HashSet<String> loginSetting = new LoginTypeSet();

            int allowSize = 0;
            for (int j = 0; j < infos.size(); j++)
            {
                Logger.logError("", "UniqeId:" + infos.get(j).getUniqeId());
                Logger.logError("", "NickName:" + infos.get(j).getNickName());
                Logger.logError("", "Platform:" + infos.get(j).getPlatform());
                Logger.logError("", "isHasLinked:" + infos.get(j).isHasLinked());

                PlatformAccountInfo info = infos.get(j);
                // Counts entries that are unlinked and whose platform is allowed. Example: with
                // allowed set {A, B} and entries DEVICE, A unlinked and B unlinked, the count is
                // 2, which matches the set size and opens the bind screen. If B were linked, the
                // count would be 1 and binding would be refused.
                if ((!info.isHasLinked()) && (loginSetting.contains(info.getPlatform()))) {
                    allowSize++;
                }
            }
            // With no entries, the count is zero, so the bind screen opens only if the allowed set
            // is also empty.
            if (loginSetting.size() == allowSize)
            {
                Intent intent = new Intent(this.activity, BindActivity.class);
                this.activity.startActivity(intent);
            }
            else
            {
                Toast.makeText(SdkManager.getInstance().context.getApplicationContext(),"has been bond to this account", Toast.LENGTH_SHORT).show();
                if (SdkManager.getInstance().bindAccountListener != null) {
                    SdkManager.getInstance().bindAccountListener.onBindAccountFailed("has been bond to this account");
                }
                DialogUtil.dismiss();
            }
        }
    }
}
