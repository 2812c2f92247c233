/*
 * Forwards each tap to the held activity's onBackPressed, so the arrow runs the same code as the
 * Back key.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A screen's back arrow: does what the Back key does on that screen.
 */
public class BackClickListener implements View.OnClickListener {
    public Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
