/*
 * Handles a failed background download by logging the error's message and closing the progress
 * dialog of the adapter that queued it, so the spinner does not stay up.
 */
package unnamed;

import android.util.Log;

public class DownloadErrorListener implements ErrorListener {
    public final BackgroundAdapter adapter;
    public final  String fileName;
    public final int position;

    public DownloadErrorListener(BackgroundAdapter adapter, String fileName, int position) {
        this.adapter = adapter;
        this.fileName = fileName;
        this.position = position;
    }

    @Override
    public void onError(DownloadError error) {
        Log.w("msg", "error== " + error.getMessage());
        adapter.dismissProgress();

    }
}
