package unnamed;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates a menu resource into a PopupMenuHelper's menu.
 */
public class PopupMenuInflater extends MenuInflater {

    public PopupMenuInflater(Context context) {
        super(context);
    }
}
