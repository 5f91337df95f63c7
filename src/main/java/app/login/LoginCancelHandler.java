package app.login;

import dialog.TransferCodeDialog;
import result.UserResult;

/**
 * Cancel of the first login's transfer-code dialog: the dialog finishes this login with its result.
 */
public class LoginCancelHandler implements TransferCodeDialog.CancelListener {
  public final VisitorLoginListener owner;
  public final UserResult userResult;
  public LoginCancelHandler(VisitorLoginListener owner, UserResult userResult) {
    this.owner = owner;
    this.userResult = userResult;
  }
}
