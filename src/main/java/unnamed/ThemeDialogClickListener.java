/*
 * Handles a dialog click, whatever the button, by asking the ad manager to show an interstitial.
 * Only when its done callback fires does it dismiss the dialog and open the theme list screen from
 * the custom theme activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarivel.malayalamtypingkeyboard.activity.CustomThemeActivity;
import com.drarivel.malayalamtypingkeyboard.activity.ThemeListActivity;
import com.yalantis.ucrop.ads.AdManager;

public class ThemeDialogClickListener implements DialogInterface.OnClickListener {
    public final CustomThemeActivity activity;

    public ThemeDialogClickListener(CustomThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
            @Override
            public void done() {
                dialog.dismiss();
                Intent intent = new Intent(activity, ThemeListActivity.class);
                activity.startActivity(intent);

            }
        });


    }
}
