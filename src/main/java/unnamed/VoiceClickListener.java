/*
 * Click listener that forwards every click to TranslateActivity.startVoiceInput and ignores which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

/**
 * Starts speech input in the source language; the result fills the input.
 */
public class VoiceClickListener implements View.OnClickListener {
    public final TranslateActivity activity;

    public VoiceClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startVoiceInput();
    }
}
