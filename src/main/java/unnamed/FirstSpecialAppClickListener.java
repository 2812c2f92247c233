/*
 * A click listener that opens the app at index in the given list and logs it under the adapter's
 * category.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The first app of the exit page's special card: opens its store page.
 */
public class FirstSpecialAppClickListener implements View.OnClickListener {
    public MoreAppsAdapter adapter;
    public ArrayList<AppInfo> apps;
    public Context context;
    /**
     * Starts at 0, so the first app opens unless index is changed; an empty list makes get throw
     * IndexOutOfBoundsException.
     */
    public int index = 0;

    public FirstSpecialAppClickListener(MoreAppsAdapter adapter, ArrayList<AppInfo> apps, Context context) {
        this.adapter = adapter;
        this.apps = apps;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        apps.get(index).open(context, adapter.category);
    }
}
