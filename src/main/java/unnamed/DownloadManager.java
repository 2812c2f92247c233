/*
 * Lazily created singleton holding a three-thread pool; requests beyond the three running wait in
 * a PriorityBlockingQueue ordered by their compareTo.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs requests on background threads, waiting ones in order of their Priority.
 */
public class DownloadManager {

    public static DownloadManager instance;
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
            // Lets idle threads end after 30 seconds, so the pool holds no threads while nothing
            // is downloading.
            instance.executor.allowCoreThreadTimeOut(true);
        }
        return instance;
    }

    public void enqueue(DownloadRequest request) {
        executor.execute(request);
    }
}
