/*
 * Initialization callback for the source speech engine. On success it sets sourceTts to the first
 * language, adding the first country code when one is given.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

import java.util.Locale;

/**
 * Once sourceTts is ready, sets it to the first language, the one SpeakClickListener speaks with it.
 */
public class SourceTtsInitListener implements TextToSpeech.OnInitListener {
    public final TranslateActivity activity;

    public SourceTtsInitListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        // On failure nothing is set, and the engine keeps its default language.
        if (status == TextToSpeech.SUCCESS) {
            String country = activity.getResources().getString(R.string.first_country_code);
            // An empty country code gives a language-only locale; otherwise the locale holds both
            // language and country.
            activity.sourceTts.setLanguage("".equals(country) ? new Locale(activity.firstLanguageId)
                    : new Locale(activity.firstLanguageId, country));
        }
    }
}
