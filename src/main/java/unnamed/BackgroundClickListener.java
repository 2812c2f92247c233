/*
 * A click listener bound to one list position; each tap hands the adapter's own item list and that
 * position to downloadAndApply.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a background preview: downloads the background when needed and applies it.
 */
public class BackgroundClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.downloadAndApply(adapter.items, position);
    }
}
