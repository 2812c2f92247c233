package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A platform alert dialog built through AlertDialogBuilder, whose params hold the title (f) and
 * message (h) set before create().
 */
public class AlertDialogCompat extends AlertDialog {

    public AlertDialogCompat(Context context, int style) {
        super(context, style);
    }

    public static class AlertDialogBuilder {
        public final Params params = new Params();
        public final Context context;
        public final int style;
        public String positiveText, negativeText;
        public DialogInterface.OnClickListener positiveListener, negativeListener;

        public AlertDialogBuilder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public AlertDialogCompat create() {
            AlertDialogCompat dialog = new AlertDialogCompat(context, style);
            dialog.setTitle(params.f);
            dialog.setMessage(params.h);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }

    /**
     * f is the title and h the message.
     */
    public static class Params {
        public CharSequence f, h;
    }
}
