/*
 * A click listener on the first language label; every tap calls swapLanguages on the held
 * TranslateActivity.
 */
package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * Tapping the first language label swaps the pair.
 */
public class FirstLanguageClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public FirstLanguageClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.swapLanguages();
    }
}
