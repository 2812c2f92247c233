/*
 * Dialog button listener that reports true to its stored callback on any click, whichever button
 * was pressed, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCallbackListener implements DialogInterface.OnClickListener {
    public final DialogHelper.Callback callback;

    public DialogCallbackListener(DialogHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onResult(true);
        dialog.dismiss();
    }
}
