package unnamed;

import com.drarivel.malayalamtypingkeyboard.R;

/**
 * The exit page's drawables, as MoreAppsAdapter names them.
 */
public final class DrawableIds {
    public static final int lib_exit_app_default_icon = R.drawable.lib_exit_app_default_icon;
    public static final int lib_exit_home_special_item_bg_blue = R.drawable.lib_exit_home_special_item_bg_blue;
    public static final int lib_exit_home_special_item_bg_red = R.drawable.lib_exit_home_special_item_bg_red;
    public static final int lib_exit_home_special_item_bg_violet = R.drawable.lib_exit_home_special_item_bg_violet;
}
