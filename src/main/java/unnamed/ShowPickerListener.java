/*
 * Click handler on TakePermission's Choose button. It asks the activity to show the system's input
 * method picker, where the user switches keyboards.
 */
package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TakePermission;

/**
 * Choose: shows the system's input method picker.
 */
public class ShowPickerListener implements View.OnClickListener {
    public final TakePermission activity;

    public ShowPickerListener(TakePermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInputMethodPicker();
    }
}
