/*
 * Lists the languages the speech recognizer supports and lets the user narrow the list by typing.
 * onCreate sends an ordered broadcast asking the Google search app for language details. Its
 * result receiver fills allLangs with language tags, builds a matching locales array, hides the
 * progress view and creates the static adapter with the saved selection. Edits to voice_search,
 * like SearchView query changes, run filterLanguages and swap adapter.items. Until the reply
 * arrives, locales is null and filtering is skipped. Back closes the task and forces the soft
 * keyboard to show.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.drarivel.malayalamtypingkeyboard.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.LanguageAdapter;

public class VoiceTypingLangListActivity extends Activity implements SearchView.OnQueryTextListener {

    /**
     * Static, so it is shared by every instance. It stays null until the broadcast reply creates
     * it, which is why each use is null-checked.
     */
    public static LanguageAdapter adapter;
    /**
     * Tags in recognizer order, such as "ml-IN". After the reply, filteredLangs is the same list
     * object until a search replaces it.
     */
    public ArrayList<String> allLangs = new ArrayList();
    public ArrayList<String> filteredLangs = new ArrayList();
    /**
     * Parallel to allLangs: locales[i] is parsed from allLangs.get(i), and filterLanguages depends
     * on that pairing.
     */
    public Locale[] locales;
    public ListView lst;
    public ImageView backButton;
    public MaterialRippleLayout lang_backClick, lay_voice_close;
    public EditText voice_search;
    public RelativeLayout loadProgress;
    public ImageView voice_close;
    public Locale loc;
    /**
     * Read from the "lang_pos" key with "ml-IN" as the default, then handed to the adapter.
     */
    public String selectedLang;
    public SharedPreferences themePrefs;

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Same rule as afterTextChanged: a non-empty query filters once locales are loaded;
        // otherwise the full list is restored.
        if (newText.length() > 0 && !newText.matches("") && locales != null) {
            filteredLangs = filterLanguages(newText.toLowerCase());
            if (adapter != null) {
                adapter.items = filteredLangs;
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        } else {
            filteredLangs = allLangs;
            if (adapter != null) {
                adapter.items = filteredLangs;
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps each tag whose language name in its own language, or whose full name in the default
     * locale, contains the lowercased query. The else-if adds a tag only once even when both names
     * match. Example: with an English default locale, "mal" keeps "ml-IN" through "Malayalam
     * (India)".
     */
    public ArrayList<String> filterLanguages(String filterString) {
        ArrayList<String> filteredLanguages = new ArrayList<String>();
        for (int i = 0; i < allLangs.size(); i++) {
            if (locales[i].getDisplayLanguage(locales[i]).toLowerCase().contains(filterString.toLowerCase())) {
                filteredLanguages.add(allLangs.get(i));
            } else if (locales[i].getDisplayName().toLowerCase().contains(filterString.toLowerCase())) {
                filteredLanguages.add(allLangs.get(i));
            }
        }
        return filteredLanguages;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Asks for the keyboard to be visible, closes every activity in this task, then forces the
        // soft input to show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        finishAffinity();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this list is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_typing_list);
        themePrefs = getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        final Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        // Setting the package limits delivery to receivers in the Google search app, the source of
        // the supported-language list.
        detailsIntent.setPackage("com.google.android.googlequicksearchbox");
        lst = findViewById(R.id.lst);
        backButton = findViewById(R.id.BackButton);
        lang_backClick = findViewById(R.id.lang_BackButton);
        voice_close = findViewById(R.id.voice_close);
        lay_voice_close = findViewById(R.id.lay_voice_close);
        loadProgress = findViewById(R.id.load_progress);
        lang_backClick.setOnClickListener(new BackClickListener());
        backButton.setOnClickListener(new BackClickListener());
        filteredLangs = new ArrayList<String>();
        voice_search = findViewById(R.id.voice_search);
        Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/subtext.ttf");
        voice_search.setTypeface(customfont);
        voice_search.setTextSize(18.0f);
        // Shown until the broadcast reply is parsed. If no reply comes, it stays visible and the
        // list stays empty.
        loadProgress.setVisibility(View.VISIBLE);
        voice_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.w("msg", "s====" + s);
                if (s.length() > 0 && !s.toString().matches("") && locales != null) {
                    filteredLangs = filterLanguages(s.toString().toLowerCase());
                    if (adapter != null) {
                        adapter.items = filteredLangs;
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    filteredLangs = allLangs;
                    if (adapter != null) {
                        adapter.items = filteredLangs;
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        lay_voice_close.setOnClickListener(new ClearSearchListener());
        voice_close.setOnClickListener(new ClearSearchListener());
        selectedLang = themePrefs.getString("lang_pos", "ml-IN");
        // As the final result receiver, the anonymous receiver gets the result extras after the
        // ordered broadcast finishes. The broadcast starts with result code 1234 and no initial
        // data or extras.
        sendOrderedBroadcast(
                detailsIntent, null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, Intent intent) {
                        // Passing true returns an empty Bundle rather than null when no responder
                        // set extras, so a missing list ends in the containsKey else branch.
                        final Bundle extras = getResultExtras(true);
                        if (extras != null) {
                            if (extras.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                                Log.i("TAG", "onReceive: EXTRA_SUPPORTED_LANGUAGES present");
                                allLangs = extras.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
                                Log.i("TAG", "onReceive: EXTRA_SUPPORTED_LANGUAGES size:  " + filteredLangs.size());
                                filteredLangs = allLangs;
                                locales = new Locale[filteredLangs.size()];
                                for (int i = 0; i < allLangs.size(); i++) {
                                    // Splits tags on "-": "ml" becomes Locale("ml"), "ml-IN"
                                    // becomes Locale("ml","IN"), and "cmn-Hans-CN" becomes
                                    // Locale("cmn-Hans","CN"). A tag with more parts leaves its
                                    // slot null.
                                    String[] langWithCountry = allLangs.get(i).split("-");
                                    loc = null;
                                    if (langWithCountry.length == 1) {
                                        loc = new Locale(langWithCountry[0] + "");
                                        Log.w("msg", langWithCountry[0] + "");
                                    } else if (langWithCountry.length == 2) {
                                        loc = new Locale(langWithCountry[0] + "", langWithCountry[1] + "");
                                        Log.w("msg", langWithCountry[0] + "()" + langWithCountry[1] + "");
                                    } else if (langWithCountry.length == 3) {
                                        Log.w("msg", langWithCountry[0] + "-" + langWithCountry[1] + "()" + langWithCountry[2] + "");
                                        loc = new Locale(langWithCountry[0] + "-" + langWithCountry[1] + "", langWithCountry[2] + "");
                                    }
                                    locales[i] = loc;
                                }
                                if (filteredLangs.size() >= 0) {
                                    Log.w("msg", "LANg. NAme--=========================");
                                    // The progress view is hidden as soon as the list is parsed,
                                    // even when the list is empty.
                                    loadProgress.setVisibility(View.GONE);
                                }
                                String Sel_voice = "";
                                int intPos = 0;
                                // intPos is the index of the last exact "en-IN" tag, or 0 if there
                                // is none, and it goes to the adapter. Sel_voice, the display name
                                // of the saved language, is only logged.
                                for (int j = 0; j < filteredLangs.size(); j++) {
                                    Log.w("msg", "LANg. NAme--" + locales[j].getDisplayName() + "");
                                    Log.w("msg", "LANg. pos--" + filteredLangs.get(j) + "");
                                    if (filteredLangs.get(j).matches("en-IN"))
                                        intPos = j;
                                    // The tag is used as a regular expression. For plain letters
                                    // and hyphens this is an exact whole-string match with
                                    // selectedLang.
                                    if (selectedLang.matches(filteredLangs.get(j))) {
                                        Sel_voice = locales[j].getDisplayName();
                                    }
                                    if (Sel_voice.equals("") || Sel_voice.equals(null))
                                        Sel_voice = "en-IN";
                                }
                                Log.w("msg", "Sel_voice==" + Sel_voice);
                                // At this point filteredLangs is the full list, so the adapter
                                // starts with every supported language.
                                adapter = new LanguageAdapter(VoiceTypingLangListActivity.this, filteredLangs, intPos, selectedLang);
                                lst.setAdapter(adapter);
                            } else {
                                Log.w("TAG", "onReceive: missing EXTRA_SUPPORTED_LANGUAGES");
                            }
                        } else {
                            Log.w("TAG", "onReceive: Bundle null");
                        }
                    }
                }, null,
                1234, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes focus from the search box each time the activity comes back to the foreground.
        voice_search.clearFocus();
    }

    /**
     * Both back views share this listener, so they behave exactly like the system Back key.
     */
    public class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    public class ClearSearchListener implements View.OnClickListener {
        public ClearSearchListener() {
        }

        @Override
        public void onClick(View view) {
            // Clearing the text triggers afterTextChanged with an empty string, which restores the
            // full list.
            voice_search.getText().clear();
        }
    }
}
