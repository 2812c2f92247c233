/*
 * A dialog button listener that only dismisses the dialog, so the user stays on the custom theme
 * screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarivel.malayalamtypingkeyboard.activity.CustomThemeActivity;

/**
 * Cancel of the leave dialog: closes it and stays on the custom theme screen.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final CustomThemeActivity activity;

    public CancelClickListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
