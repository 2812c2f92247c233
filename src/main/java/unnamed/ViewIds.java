package unnamed;

import com.drarivel.malayalamtypingkeyboard.R;

/**
 * The exit page's view ids, as MoreAppsAdapter names them.
 */
public final class ViewIds {
    public static final int app1 = R.id.app1;
    public static final int app2 = R.id.app2;
    public static final int app3 = R.id.app3;
    public static final int app_download = R.id.app_download;
    public static final int app_icon = R.id.app_icon;
    public static final int app_name = R.id.app_name;
    public static final int app_rating = R.id.app_rating;
    public static final int app_size = R.id.app_size;
    public static final int gv = R.id.gv;
    public static final int header_title = R.id.header_title;
    public static final int header_view = R.id.header_view;
    public static final int lv = R.id.lv;
    public static final int title = R.id.title;
}
