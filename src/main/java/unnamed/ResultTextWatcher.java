/*
 * Text watcher on the translation result. After each edit it shows or hides the action buttons
 * together and saves the current text to preferences, so the latest result is there when the
 * screen resumes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * Shows the copy, share and speak buttons while the result holds text and hides them when it is
 * empty. The text is stored under the key that onResume restores.
 */
public class ResultTextWatcher implements TextWatcher {
    public final TranslateActivity activity;

    public ResultTextWatcher(TranslateActivity activity) {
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
        // One visibility serves all three buttons; for example, clearing the text hides copy,
        // share and speak at once.
        int visibility = text.length() == 0 ? View.GONE : View.VISIBLE;
        activity.copyButton.setVisibility(visibility);
        activity.shareButton.setVisibility(visibility);
        activity.speakResultButton.setVisibility(visibility);
        // Runs on every change, so each edit rewrites the stored text, including an empty string;
        // apply writes in the background.
        activity.preferences.edit().putString("preference_translate_text_key", text.toString()).apply();
    }
}
