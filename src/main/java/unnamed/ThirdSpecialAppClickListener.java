/*
 * The first special app's handler, reused for the third app. index is set to 2 after the super
 * constructor returns.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The third app of the exit page's special card: opens its store page.
 */
public class ThirdSpecialAppClickListener extends FirstSpecialAppClickListener {

    public ThirdSpecialAppClickListener(MoreAppsAdapter adapter, ArrayList<AppInfo> apps, Context context) {
        super(adapter, apps, context);
        index = 2;
    }
}
