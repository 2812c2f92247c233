package unnamed;

import com.drarivel.malayalamtypingkeyboard.R;

/**
 * The exit page's row layouts, as MoreAppsAdapter names them.
 */
public final class ExitLayoutIds {
    public static final int lib_exit_item_extra_space = R.layout.lib_exit_item_extra_space;
    public static final int lib_exit_layout_comon_grid = R.layout.lib_exit_layout_comon_grid;
    public static final int lib_exit_layout_comon_list = R.layout.lib_exit_layout_comon_list;
    public static final int lib_exit_layout_special_card = R.layout.lib_exit_layout_special_card;
    public static final int lib_exit_top_space_layout = R.layout.lib_exit_top_space_layout;
}
