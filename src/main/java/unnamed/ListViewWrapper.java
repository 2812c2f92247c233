/*
 * Wraps a ListView, passing it to ViewWrapper and keeping a typed reference to it.
 */
package unnamed;

import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper {
    public final ListView listView;

    public ListViewWrapper(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
