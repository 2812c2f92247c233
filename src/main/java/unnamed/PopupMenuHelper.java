package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A PopupMenu anchored to a view. Taps go to onMenuItemClickListener as it stands when they come,
 * so it may be set after the helper is built.
 */
public class PopupMenuHelper implements PopupMenu.OnMenuItemClickListener {
    public Context context;
    public PopupMenu popup;
    public Menu menu;
    public MenuItemClickListener onMenuItemClickListener;

    public PopupMenuHelper(Context context, View anchor) {
        this.context = context;
        popup = new PopupMenu(context, anchor);
        menu = popup.getMenu();
        popup.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(item);
    }

    public interface MenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
