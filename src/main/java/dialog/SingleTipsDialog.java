/*
 * A one-button notice whose views are built in onCreate from the constructor's fields: the
 * tipsLayout body with the button added straight under the message. A click on the button always
 * closes the dialog before sending the user to the store page.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A title, a message and one button that closes the dialog and opens this app's page in the
 * store.
 */
public class SingleTipsDialog extends Dialog implements View.OnClickListener {

    /**
     * Empty marker the caller hands in with the dialog.
     */
    public interface TipsAction {

    }

    public Activity activity;
    public String title;
    public String message;
    public String buttonText;
    public boolean cancelable = false;
    public TipsAction tipsAction;

    /**
     * Null until onCreate runs.
     */
    public Button button;

    public SingleTipsDialog(Activity activity, String title, String message, String buttonText, int theme, boolean cancelable,
            TipsAction tipsAction) {
        super(activity, theme);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.cancelable = cancelable;
        this.tipsAction = tipsAction;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the store opens, so the dialog is gone when the user comes back.
        dismiss();
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = DialogUtil.tipsLayout(activity, title, message);
        button = new Button(activity);
        button.setText(buttonText);
        layout.addView(button);
        setContentView(layout);
        // With cancelable false, the back key does not close it.
        setCancelable(cancelable);
        button.setOnClickListener(this);
    }
}
