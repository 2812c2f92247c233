/*
 * On any click, starts ThemeListActivity with the held SoftKeyboard as the starting Context and
 * adds FLAG_ACTIVITY_NEW_TASK, which Android requires when that Context is not an Activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.keyboard.SoftKeyboard;
import com.drarivel.malayalamtypingkeyboard.activity.ThemeListActivity;

public class ThemeListClickListener implements View.OnClickListener {
    public final SoftKeyboard keyboard;

    public ThemeListClickListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.keyboard, ThemeListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.keyboard.startActivity(intent);
    }
}
