package unnamed;

import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

import java.util.Locale;

/**
 * Speaks the translated text with the text-to-speech engine for whichever language the result is
 * in.
 */
public class SpeakClickListener implements View.OnClickListener {

    public final TranslateActivity activity;

    public SpeakClickListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pulses the button to 110% around its centre for 200 ms. This runs even when there is no
        // text to speak.
        ScaleAnimation clickAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        clickAnimation.setDuration(200);
        activity.speakResultButton.startAnimation(clickAnimation);
        // If there is a result text
        if (!"".equals(activity.resultText.getText().toString())) {
            // If the result text is in the first language
            if (activity.toLanguage.equals(activity.firstLanguageId)) {
                // Get the first language locale
                Locale firstLanguageLocale;
                // If there is no country information for the first language
                if ("".equals(activity.getResources().getString(R.string.first_country_code))) {
                    // Only use the language information for the locale
                    firstLanguageLocale = new Locale(activity.firstLanguageId);
                } else {
                    // Get the country information for the locale
                    firstLanguageLocale = new Locale(activity.firstLanguageId, activity.getResources().getString(R.string.first_country_code));
                }
                // If the TTS of the first language is supported
                if (!(activity.sourceTts.isLanguageAvailable(firstLanguageLocale) == TextToSpeech.LANG_MISSING_DATA ||
                        activity.sourceTts.isLanguageAvailable(firstLanguageLocale) == TextToSpeech.LANG_NOT_SUPPORTED)) {
                    // Get the speech rate
                    float speechRate = activity.preferences.getFloat("preference_speech_rate", 1.0f);
                    // Set the TTS locale
                    activity.sourceTts.setLanguage(firstLanguageLocale);
                    // Any availability result other than missing data or not supported counts as
                    // usable. The rate defaults to 1.0, the normal speed, when the preference is
                    // unset.
                    activity.sourceTts.setSpeechRate(speechRate);
                    // If the volume is off
                    if (activity.isSilentMode()) {
                        // Show alert
                        Toast.makeText(activity, activity.getString(R.string.volume_is_off), Toast.LENGTH_SHORT).show();
                    } else {
                        // Let TTS speaks the text
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // QUEUE_FLUSH drops any speech still in progress, so repeated taps
                            // restart rather than queue. The null utterance id means no progress
                            // callback can identify this request.
                            activity.sourceTts.speak(activity.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            // Three-argument form for devices below API 21, where the
                            // four-argument overload does not exist.
                            activity.sourceTts.speak(activity.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                } else {
                    // If TTS is not supported for the first language

                    // Show alert
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.language_not_supported), Toast.LENGTH_LONG).show();

                    // Create a TTS installing intent
                    Intent installIntent = null;
                    try {
                        installIntent = new Intent();
                        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.startActivity(installIntent);
                    }
                    // Opens the engine's data installer so the user can add the missing voice. It
                    // is reached after the toast is shown.
                    activity.startActivity(installIntent);
                }
            } else {    // If the result text is in the second language
                // Get the second language locale
                Locale secondLanguageLocale;
                // If there is no country information for the second language
                if ("".equals(activity.getResources().getString(R.string.second_country_code))) {
                    // Without a country code the locale is language-only, and the engine picks the
                    // regional variant.
                    secondLanguageLocale = new Locale(activity.secondLanguageId);
                } else {
                    secondLanguageLocale = new Locale(activity.secondLanguageId, activity.getResources().getString(R.string.second_country_code));
                }
                // If the TTS of the second language is supported
                if (!(activity.targetTts.isLanguageAvailable(secondLanguageLocale) == TextToSpeech.LANG_MISSING_DATA ||
                        activity.targetTts.isLanguageAvailable(secondLanguageLocale) == TextToSpeech.LANG_NOT_SUPPORTED)) {
                    // Get the speech rate
                    float speechRate = activity.preferences.getFloat("preference_speech_rate", 1.0f);
                    // Set the TTS locale
                    activity.targetTts.setLanguage(secondLanguageLocale);
                    // The target engine is configured on every tap, so a changed speech rate
                    // preference applies immediately.
                    activity.targetTts.setSpeechRate(speechRate);
                    // If the volume is off
                    if (activity.isSilentMode()) {
                        // Show alert
                        Toast.makeText(activity, activity.getString(R.string.volume_is_off), Toast.LENGTH_SHORT).show();
                    } else {
                        // Let TTS speaks the text
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity.targetTts.speak(activity.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            activity.targetTts.speak(activity.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                } else {
                    // If TTS is not supported for the second language

                    // Show alert
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.language_not_supported), Toast.LENGTH_LONG).show();

                    // Create a TTS installing intent
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    // Launches the TTS data installer for the unsupported second language.
                    activity.startActivity(installIntent);
                }
            }
        }
    }//onClick end
}
