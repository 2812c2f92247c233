/*
 * Builds the list rows from the JSON held in MoreAppsState. null placeholders mark where
 * AppAdapter draws its rows that are not apps, and the unmodified list is passed separately for
 * the grid.
 */
package com.android.support.exitpage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivel.malayalamtypingkeyboard.R;

import java.util.ArrayList;

import unnamed.AppAdapter;
import unnamed.AppInfo;
import unnamed.MoreAppsState;

/**
 * One exit-page section in full: MoreAppsState's title and apps, through AppAdapter, whose row 0
 * is a spacer and row 4 the recommended grid (the section's apps again).
 */
public class MoreAppActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        ((TextView) findViewById(R.id.more_apps_title)).setText(MoreAppsState.selectedTitle);
        ArrayList<AppInfo> recommended = AppInfo.listFrom(MoreAppsState.selectedAppsJson);
        ArrayList<AppInfo> rows = new ArrayList<>(recommended);
        rows.add(0, null);
        if (rows.size() >= 4) {
            // Added only when index 4 exists or is the end: 3 apps give [null, a0, a1, a2, null],
            // while 2 apps give [null, a0, a1] and no grid row.
            rows.add(4, null);
        }
        RecyclerView list = findViewById(R.id.more_apps_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AppAdapter(this, rows, recommended, "MoreApps"));
    }
}
