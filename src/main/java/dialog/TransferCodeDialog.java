/*
 * Asks the user for a transfer code in a dialog. Submit sends a non-empty code to WaboAndroidSDK's
 * bindTransferCode, with a TransferCodeCallback that gets the submit handler and this dialog.
 * Cancel reports a visitor login with the stored user id and token, then finishes the host
 * activity. The constructor only stores its arguments, while onCreate inflates the layout and
 * finds the views, so onClick depends on onCreate having run.
 */
package dialog;

import app.login.LoginCancelHandler;
import app.login.LoginSubmitHandler;
import app.login.TransferCodeCallback;
import app.sdk.core.SdkManager;
import result.UserResult;
import util.Logger;
import util.ResourceUtil;
import util.StringUtil;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalnetra.sdk.listener.GameSDKLoginListener;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

public class TransferCodeDialog extends Dialog implements View.OnClickListener {

    public SubmitListener submitListener;

    public CancelListener cancelListener;

    /**
     * Passed to setCancelable in onCreate, so with false the back key and outside touches do not
     * dismiss the dialog.
     */
    public boolean cancelable = false;

    public LinearLayout cancelButton;
    public LinearLayout submitButton;

    public LayoutInflater inflater;

    public EditText codeInput;

    public Activity activity;

    /**
     * Declares no methods; onClick casts any instance to LoginSubmitHandler.
     */
    public interface SubmitListener {

    }

    /**
     * Declares no methods; onClick casts any instance to LoginCancelHandler.
     */
    public interface CancelListener {

    }


    public TransferCodeDialog(Activity activity, int theme, boolean cancelable, SubmitListener submitListener, CancelListener cancelListener) {
        super(activity, theme);
        this.activity = activity;
        this.cancelable = cancelable;
        this.submitListener = submitListener;
        this.cancelListener = cancelListener;

        // Created here but used only in onCreate to inflate the layout.
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public void onClick(View v) {
        // Button ids are looked up by resource name on every click and compared with the clicked
        // view's id.
        final int id = v.getId();
        if (id == ResourceUtil.getViewId(this.activity, "dialog_secret_submit")) {
            // An empty code shows a toast on the SdkManager's application context and sends
            // nothing.
            if (StringUtil.isEmpty(codeInput.getText().toString())) {
                Toast.makeText(SdkManager.getInstance().context.getApplicationContext(), "Please enter the transfer code", Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a submit listener, a non-empty code is silently ignored.
            if (submitListener != null) {
                String code = codeInput.getText().toString();
                // submitListener must actually be a LoginSubmitHandler; any other implementation
                // of this empty interface throws ClassCastException on submit.
                LoginSubmitHandler submitHandler = (LoginSubmitHandler) submitListener;
                Logger.d("", "code submitted");
                // The dialog stays open here; the submit handler and this dialog go to
                // TransferCodeCallback for the result.
                WaboAndroidSDK.getUserPaymentInterface().bindTransferCode(code, new TransferCodeCallback(submitHandler, this));
            }
        } else if (id == ResourceUtil.getViewId(this.activity, "dialog_secret_cancel")) {
            if (cancelListener != null) {
                // Finish the login as a visitor with the stored account, then close the login screen
                LoginCancelHandler handler = (LoginCancelHandler) cancelListener;
                // Login state is reached through the handler's owner activity, not through
                // SdkManager.getInstance().
                SdkManager manager = handler.owner.activity.sdk;
                UserResult result = handler.userResult;
                String userId = result.userId;
                String token = result.token;
                // The new-user flag reported to the listener is the manager's ready field.
                boolean newUser = manager.ready;
                GameSDKLoginListener listener = manager.loginListener;
                // With no listener, the host activity is still finished below.
                if (listener != null) {
                    listener.onLoginSucess("visitor", userId, token, newUser);
                }
                handler.owner.activity.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflater.inflate(ResourceUtil
                .getLayoutId(activity, "dialog_transfer_code_tips"), null));
        setCancelable(cancelable);

        submitButton = findViewById(ResourceUtil
                .getViewId(activity, "dialog_secret_submit"));
        cancelButton = findViewById(ResourceUtil
                .getViewId(activity, "dialog_secret_cancel"));
        // codeInput is set only here, and the click listeners are attached right after, so onClick
        // never sees it unset.
        codeInput = findViewById(ResourceUtil.getViewId(activity, "edit_verify"));

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
