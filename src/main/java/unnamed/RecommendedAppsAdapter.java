/*
 * Grid adapter for recommended apps. It adds nothing to the grid adapter; its third argument goes
 * in as the category.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The recommended apps grid of MoreAppActivity; taps are logged under logPrefix.
 */
public class RecommendedAppsAdapter extends MoreAppsGridAdapter {

    public RecommendedAppsAdapter(Context context, ArrayList<AppInfo> apps, String logPrefix) {
        super(context, apps, logPrefix);
    }
}
