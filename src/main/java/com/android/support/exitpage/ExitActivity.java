/*
 * onCreate shows the buttons at once and fetches the app list on a background thread. The body
 * then goes to showApps on the UI thread, which turns it into the titles list and the key-to-JSON
 * map that MoreAppsAdapter takes. Either button finishes the activity with its result code.
 */
package com.android.support.exitpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivel.malayalamtypingkeyboard.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import unnamed.AppPreferences;
import unnamed.MoreAppsAdapter;

/**
 * The page shown on Back from home: the other apps, fetched from the apps server, with
 * Exit (result 29999) and Rate (result 39999). Back stays in the app (no result).
 * The server answers {"sections":[{"title", "apps":[{app_name, icon_url, banner_url, pkg_name,
 * app_desc, app_tag}]}]}; sections become MoreAppsAdapter rows 1 to n between two spacers.
 */
public class ExitActivity extends Activity implements View.OnClickListener {
    public static final String APPS_URL = "https://config.example/getAppData/getApps.php";
    public RecyclerView appsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        appsList = findViewById(R.id.exit_apps);
        appsList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.exit_yes).setOnClickListener(this);
        findViewById(R.id.exit_rate).setOnClickListener(this);
        // The app's own package name is sent as the pkg_name query parameter.
        final String url = AppPreferences.serverUrl(APPS_URL) + "?pkg_name=" + getPackageName();
        // Network calls are not allowed on the main thread, hence the worker; showApps touches
        // views, hence runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String answer = fetch(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showApps(answer);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons have this listener, so any id other than exit_yes means Rate.
        setResult(view.getId() == R.id.exit_yes ? 29999 : 39999);
        finish();
    }

    /**
     * The answer's body, or null when the request fails.
     */
    public static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes the whole stream one token; an empty body makes next()
                // throw, which also ends in null.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } finally {
                // Runs after the stream is closed, whether reading succeeded or not.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists the sections of the answer; an empty or unreadable answer leaves the list empty.
     */
    public void showApps(String answer) {
        ArrayList<String> titles = new ArrayList<>();
        HashMap<String, String> appsByKey = new HashMap<>();
        // A blank spacer as row 0, so each title's index matches its key number.
        titles.add("");
        try {
            JSONArray sections = new JSONObject(answer).getJSONArray("sections");
            for (int i = 0; i < sections.length(); i++) {
                titles.add(sections.getJSONObject(i).getString("title"));
                // Each section's apps are stored as JSON text under "key" plus its 1-based index:
                // two sections A and B give titles ["", A, B, ""] and keys key1 and key2.
                appsByKey.put("key" + (i + 1), sections.getJSONObject(i).getJSONArray("apps").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in any section, or a null answer, leaves no adapter at all rather than a
            // partial list.
            return;
        }
        titles.add("");
        appsList.setAdapter(new MoreAppsAdapter(this, titles, appsByKey, "Exit"));
    }
}
