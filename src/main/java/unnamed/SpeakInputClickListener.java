/*
 * Speaks what the user typed, picking the engine and locale from the current source language. A
 * tap plays a short scale animation and reads the static inputText. It uses sourceTts and the
 * first language when fromLanguage is the first language, and targetTts and the second otherwise.
 * If voice data is missing or unsupported, the user is sent to install it. Otherwise the stored
 * speech rate is applied and the text is spoken, unless the device is silent.
 */
package unnamed;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

import java.util.Locale;

/**
 * Speaks the input text in the source language, as SpeakClickListener does for the result: the
 * first language with sourceTts, the second with targetTts.
 */
public class SpeakInputClickListener implements View.OnClickListener {

    public final TranslateActivity activity;

    public SpeakInputClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Grows the button by 10% around its centre over 200 ms; the animation plays even when
        // there is nothing to say.
        ScaleAnimation clickAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        clickAnimation.setDuration(200);
        activity.speakInputButton.startAnimation(clickAnimation);
        String text = TranslateActivity.inputText.getText().toString();
        if ("".equals(text)) {
            return;
        }
        // Any fromLanguage other than firstLanguageId is treated as the second language.
        boolean first = activity.fromLanguage.equals(activity.firstLanguageId);
        TextToSpeech tts = first ? activity.sourceTts : activity.targetTts;
        String country = activity.getResources().getString(first ? R.string.first_country_code : R.string.second_country_code);
        String language = first ? activity.firstLanguageId : activity.secondLanguageId;
        // A non-empty country code gives a language-and-country locale; an empty one gives the
        // bare language.
        Locale locale = "".equals(country) ? new Locale(language) : new Locale(language, country);
        int available = tts.isLanguageAvailable(locale);
        // Missing data and an unsupported language both show the toast and open the engine's
        // install screen.
        if (available == TextToSpeech.LANG_MISSING_DATA || available == TextToSpeech.LANG_NOT_SUPPORTED) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.language_not_supported), Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
        } else {
            tts.setLanguage(locale);
            // Falls back to the normal rate 1.0 when no rate is stored.
            tts.setSpeechRate(activity.preferences.getFloat("preference_speech_rate", 1.0f));
            if (activity.isSilentMode()) {
                Toast.makeText(activity, activity.getString(R.string.volume_is_off), Toast.LENGTH_SHORT).show();
            } else {
                // QUEUE_FLUSH drops anything still being spoken, so a repeated tap restarts the
                // text.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }
}
