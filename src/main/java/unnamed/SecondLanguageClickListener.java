/*
 * Click handler on the second language label. It only calls swapLanguages, so tapping the label
 * works like a swap button.
 */
package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * Tapping the second language label swaps the pair.
 */
public class SecondLanguageClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public SecondLanguageClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.swapLanguages();
    }
}
