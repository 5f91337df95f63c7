/*
 * Closing the dialog forwards to the exit listener's onExitQuit, which must be set.
 */
package app.sdk.core;

import dialog.DialogUtil;

public class ExitQuitCallback
  implements DialogUtil.DialogCloseAction
{
  @Override
public void onClose()
  {
	  SdkManager.instance.exitListener.onExitQuit();
  }
}
