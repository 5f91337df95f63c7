/*
 * A confirmation dialog whose text and listeners come in through the constructor, but whose views
 * exist only after onCreate, which Android runs the first time the dialog is created or shown.
 * onCreate puts a row holding cancel and then confirm under the tipsLayout body and points both
 * buttons at onClick. onClick tells the buttons apart by reference and hands this dialog and false
 * to the matching listener.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A title, a message and two buttons. The buttons only call their listener, which decides
 * whether to dismiss.
 */
public class DoubleTipsDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm(Dialog dialog, boolean checked);
    }

    public interface CancelListener {
        void onCancel(Dialog dialog, boolean checked);
    }

    public Activity activity;
    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    public boolean cancelable = false;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;

    /**
     * Null until onCreate has run; onClick compares the clicked view against these fields.
     */
    public Button confirmButton;
    public Button cancelButton;

    public DoubleTipsDialog(Activity activity, String title, String message, String confirmText, String cancelText, int theme,
            boolean cancelable, ConfirmListener confirmListener, CancelListener cancelListener) {
        super(activity, theme);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.cancelable = cancelable;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes its button do nothing, and checked is always false from here.
        if (v == confirmButton && confirmListener != null) {
            confirmListener.onConfirm(this, false);
        } else if (v == cancelButton && cancelListener != null) {
            cancelListener.onCancel(this, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = DialogUtil.tipsLayout(activity, title, message);
        LinearLayout buttons = new LinearLayout(activity);
        cancelButton = new Button(activity);
        cancelButton.setText(cancelText);
        confirmButton = new Button(activity);
        confirmButton.setText(confirmText);
        // A LinearLayout is horizontal by default, so cancel sits to the left of confirm.
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        layout.addView(buttons);
        setContentView(layout);
        // When cancelable, the back key closes the dialog without calling cancelListener, which
        // only onClick invokes.
        setCancelable(cancelable);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
