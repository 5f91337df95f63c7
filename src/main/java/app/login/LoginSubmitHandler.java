/*
 * Submit listener for the transfer-code dialog that keeps the visitor login listener it was
 * created with.
 */
package app.login;

import dialog.TransferCodeDialog;

public class LoginSubmitHandler implements TransferCodeDialog.SubmitListener {
  public final VisitorLoginListener listener;
  public LoginSubmitHandler(VisitorLoginListener listener) {
    this.listener = listener;
  }
}
