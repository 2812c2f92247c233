/*
 * Click handler on the special card's header. It stores section 1's title and JSON in
 * MoreAppsState, then starts MoreAppActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.support.exitpage.MoreAppActivity;

/**
 * The special card's header: opens MoreAppActivity on that section (row 1), as the other
 * section headers do.
 */
public class SpecialHeaderClickListener implements View.OnClickListener {
    public MoreAppsAdapter adapter;
    public Context context;

    public SpecialHeaderClickListener(MoreAppsAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Both values are written before startActivity. titles needs at least two entries, and a
        // missing "key1" stores null.
        MoreAppsState.selectedTitle = adapter.titles.get(1);
        MoreAppsState.selectedAppsJson = adapter.jsonByKey.get("key1");
        context.startActivity(new Intent(context, MoreAppActivity.class));
    }
}
