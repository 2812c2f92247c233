/*
 * Click handler that shares the translation as plain text through the system chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * Sends the translated text to an app the user picks.
 */
public class ShareClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public ShareClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Reads the static resultText view, so it must exist when tapped; an empty result is
        // shared as an empty string.
        intent.putExtra(Intent.EXTRA_TEXT, TranslateActivity.resultText.getText().toString());
        // A null title gives the chooser its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
