/*
 * Click handler that leaves the theme list for the home screen and passes along the flow step the
 * list was opened in.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.MainActivity;
import com.drarivel.malayalamtypingkeyboard.activity.ThemeListActivity;

/**
 * Next on the theme list opened as a flow step: goes on to the home screen, telling it the flow
 * the list was opened in, and leaves the list.
 */
public class NextClickListener implements View.OnClickListener {
    public final ThemeListActivity activity;

    public NextClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        // screenName travels as the "screen" extra, so the home screen must read it under that
        // key.
        intent.putExtra("screen", activity.screenName);
        activity.startActivity(intent);
        // Finishing after starting removes the list, so Back from the home screen does not return
        // to it.
        activity.finish();
    }
}
