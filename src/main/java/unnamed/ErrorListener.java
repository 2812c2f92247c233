/*
 * Callback interface for a failed download, given the DownloadError that describes it.
 */
package unnamed;

/**
 * Told on the main thread when a file download fails.
 */
public interface ErrorListener {
    void onError(DownloadError error);
}
