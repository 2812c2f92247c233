/*
 * Click handler that sends the user from the TakePermission screen to the system settings where
 * input methods are enabled.
 */
package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TakePermission;

/**
 * Enable: opens the system's input method settings.
 */
public class OpenSettingsListener implements View.OnClickListener {
    public final TakePermission activity;

    public OpenSettingsListener(TakePermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openInputMethodSettings();
    }
}
