/*
 * Manages one progress dialog through the static progressDialog field. showProgress, and
 * showLoading which forwards to it, first call dismiss, then build a spinner with a line of text,
 * show it and record it. hideLoading and dismissProgress are other names for dismiss, which closes
 * the recorded dialog and clears the field. tipsLayout is separate: it builds the
 * title-and-message body that DoubleTipsDialog and SingleTipsDialog put their buttons under.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import util.ResourceUtil;

/**
 * One progress dialog at a time. showLoading and showProgress replace the one showing.
 */
public class DialogUtil {

    public interface DialogCloseAction {
        void onClose();
    }

    /**
     * Written only by showProgress, after show, and cleared by dismiss.
     */
    public static Dialog progressDialog;

    public static void showLoading(Context context, String message, long timeout, DialogCloseAction action) {
        showProgress(context, message, timeout, action);
    }

    public static void showProgress(Context context, String message, long timeout, DialogCloseAction action) {
        // Dismissing first means a new call replaces the old dialog instead of leaving it on
        // screen with nothing pointing at it.
        dismiss();
        Dialog dialog = new Dialog(context, ResourceUtil.getStyleId(context, "dialog"));
        // Window features must be requested before setContentView, or Android rejects them.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        dialog.setContentView(layout);
        // Not cancelable, so the back key leaves it up until dismiss runs.
        dialog.setCancelable(false);
        dialog.show();
        progressDialog = dialog;
    }

    /**
     * The body of the tips dialogs: a title above a message, in black on the dialog style's white
     * window; the dialog adds its buttons.
     */
    static LinearLayout tipsLayout(Context context, String title, String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        layout.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.BLACK);
        layout.addView(messageView);
        return layout;
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void dismissProgress() {
        dismiss();
    }

    public static void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
