package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * The translate screen's back arrow: the same as the back key.
 */
public class BackClickListener2 implements View.OnClickListener {
    public final TranslateActivity activity;

    public BackClickListener2(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
