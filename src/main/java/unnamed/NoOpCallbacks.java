/*
 * Callbacks that ignore every start, progress, failure, pause and stop event and always report
 * that nothing is running.
 */
package unnamed;

public class NoOpCallbacks implements Callbacks {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(Downloader.ProgressInfo downloadProgressInfo) {

    }

    @Override
    public void onFailure(Reason reason, String fileName) {

    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
