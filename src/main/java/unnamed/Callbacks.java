/*
 * Interface for download event callbacks: start, progress, failure with a reason and file name,
 * pause and stop.
 */
package unnamed;

/**
 * Hears what a download goes through.
 */
public interface Callbacks {
    void onStart();

    void onProgress(Downloader.ProgressInfo downloadProgressInfo);

    void onFailure(Reason reason, String fileName);

    boolean isRunning();

    void onPause();

    void onStop();
}
