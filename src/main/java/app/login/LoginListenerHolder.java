package app.login;

import dialog.TransferCodeDialog;

public class LoginListenerHolder implements TransferCodeDialog.SubmitListener {
  public final VisitorLoginListener listener;
  public LoginListenerHolder(VisitorLoginListener listener) {
    this.listener = listener;
  }
}
