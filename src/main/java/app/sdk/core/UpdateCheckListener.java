/*
 * Reacts to a version check result. Status 1 only logs, while statuses 2 and 3 show a tips dialog
 * that prompts an update using the server's tip text. Any other status does nothing, and so does a
 * failure.
 */
package app.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.zalnetra.sdk.listener.CheckUpdateListener;

import dialog.SingleTipsDialog;
import result.StatusResult;
import util.Logger;
import util.ResourceUtil;

public class UpdateCheckListener
implements CheckUpdateListener
{
	public final Context context;

    public UpdateCheckListener(Context context)
    {
      this.context = context;
    }

    @Override
	public void onCheckUpdateSuccess(StatusResult response)
    {
      switch (response.status)
      {
        case 1:
        	Logger.logError("", "当前版本号正常");
          break;
        case 2:
        case 3:
          String message = response.tip;
          SingleTipsDialog.TipsAction tipsAction = new SingleTipsDialog.TipsAction()
          {
          };
          int dialogStyle = ResourceUtil.getStyleId(context, "dialog");
          // The context must be an Activity, or this cast throws ClassCastException; the dialog
          // style is looked up by its resource name.
          SingleTipsDialog singleTipsDialog = new SingleTipsDialog((Activity)this.context, "Kind reminder", message, "Go to update", dialogStyle, false, tipsAction);
          singleTipsDialog.show();
      }
    }

    @Override
	public void onFailure(int code, String msg) {}
}
