/*
 * Text watcher on the translate input. Only afterTextChanged acts: it sets two buttons' visibility
 * from the text length and saves the text on each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * Shows the eraser and speak-input buttons while the input holds text and hides them when it is
 * empty. The text is stored under the key that onResume restores.
 */
public class InputTextWatcher implements TextWatcher {
    public final TranslateActivity activity;

    public InputTextWatcher(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Empty text hides both buttons with GONE, so they take no layout space; any single
        // character shows them again.
        int visibility = text.length() == 0 ? View.GONE : View.VISIBLE;
        activity.eraserButton.setVisibility(visibility);
        activity.speakInputButton.setVisibility(visibility);
        // apply writes in the background, so saving on every keystroke does not block typing.
        activity.preferences.edit().putString("preference_original_text_key", text.toString()).apply();
    }
}
