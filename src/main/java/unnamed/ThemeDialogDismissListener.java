/*
 * Click listener that dismisses the given ThemeListActivity's confirmDialog; that dialog field
 * must be non-null when the click arrives.
 */
package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.ThemeListActivity;

public class ThemeDialogDismissListener implements View.OnClickListener
{
    public final ThemeListActivity activity;

    public ThemeDialogDismissListener(ThemeListActivity themeListActivity)
    {
        this.activity = themeListActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.confirmDialog.dismiss();
    }
}
