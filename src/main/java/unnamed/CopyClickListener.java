/*
 * A click listener that copies the static result text of TranslateActivity to the clipboard as
 * plain text labelled "text".
 */
package unnamed;

import android.content.ClipData;
import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * Puts the translated text on the clipboard.
 */
public class CopyClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public CopyClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is read when the tap happens, so the result showing at that moment is what gets
        // copied.
        activity.clipboardManager.setPrimaryClip(ClipData.newPlainText("text",
                TranslateActivity.resultText.getText().toString()));
    }
}
