/*
 * Closing the dialog forwards to the exit listener's onExit, which must be set.
 */
package app.sdk.core;

import dialog.DialogUtil;

public class ExitCallback implements DialogUtil.DialogCloseAction
{
  @Override
public void onClose()
  {
	  SdkManager.instance.exitListener.onExit();
  }
}
