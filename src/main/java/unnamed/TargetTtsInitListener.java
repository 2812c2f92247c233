/*
 * Initialization callback for the target speech engine. On success it sets targetTts to the second
 * language, adding the second country code when it is not empty.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

import java.util.Locale;

/**
 * Once targetTts is ready, sets it to the second language, the one SpeakClickListener speaks with it.
 */
public class TargetTtsInitListener implements TextToSpeech.OnInitListener {
    public final TranslateActivity activity;

    public TargetTtsInitListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        // If initialization fails nothing is set, and the engine keeps its default language.
        if (status == TextToSpeech.SUCCESS) {
            String country = activity.getResources().getString(R.string.second_country_code);
            // An empty second_country_code gives a language-only locale; otherwise the locale
            // holds both language and country.
            activity.targetTts.setLanguage("".equals(country) ? new Locale(activity.secondLanguageId)
                    : new Locale(activity.secondLanguageId, country));
        }
    }
}
