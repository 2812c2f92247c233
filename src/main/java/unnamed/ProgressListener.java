/*
 * Progress callback for downloads; downloadedBytes counts the bytes so far.
 */
package unnamed;

/**
 * Told on the main thread how many bytes of a file download have arrived; totalBytes is -1 when
 * the server does not say.
 */
public interface ProgressListener {
    void onProgress(long downloadedBytes, long totalBytes);
}
