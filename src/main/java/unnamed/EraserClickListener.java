/*
 * A click listener that clears the static input field of TranslateActivity on every tap, whatever
 * text it held.
 */
package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * Clears the input text.
 */
public class EraserClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public EraserClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TranslateActivity.inputText.setText("");
    }
}
