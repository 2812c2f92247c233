/*
 * The first special app's handler, reused for the second app. index is set to 1 after the super
 * constructor returns.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The second app of the exit page's special card: opens its store page.
 */
public class SecondSpecialAppClickListener extends FirstSpecialAppClickListener {

    public SecondSpecialAppClickListener(MoreAppsAdapter adapter, ArrayList<AppInfo> apps, Context context) {
        super(adapter, apps, context);
        index = 1;
    }
}
