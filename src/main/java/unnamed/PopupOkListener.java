/*
 * Click handler for the popup's OK. It dismisses TakePermission's dialog, then opens input method
 * settings, so dialog must be non-null when OK is tapped.
 */
package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TakePermission;

/**
 * OK on the "enable the keyboard" popup: closes it and starts the enable step.
 */
public class PopupOkListener implements View.OnClickListener {
    public final TakePermission activity;

    public PopupOkListener(TakePermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.openInputMethodSettings();
    }
}
