/*
 * Runs one HTTP GET on a pool thread and either parses the body as JSON or streams it into a file.
 * The mode depends only on fileName: the RequestBuilder constructor leaves it null and the Builder
 * constructor sets it. The worker fills response or error, and deliver later reads them on the
 * main thread. The class is also its own queue entry, ordered through compareTo.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP GET run by DownloadManager: a RequestBuilder's answer goes to listener as JSON, a
 * Builder's is saved as dirPath/fileName and then completeListener runs. Listeners are called on
 * the main thread; a failure goes to listener and errorListener.
 */
public class DownloadRequest<T> implements Runnable, PrioritizedItem<DownloadRequest> {

    public String url;
    public Map<String, String> headers = new HashMap<>();
    public Priority priority;
    public String dirPath;
    public String fileName;
    public String tag;
    public ResponseType responseType;
    public JsonListener listener;
    public ProgressListener progressListener;
    public ErrorListener errorListener;
    public Runnable completeListener;
    public JSONObject response;
    public DownloadError error;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadRequest(RequestBuilder<T> builder) {
        url = builder.url;
        headers = builder.headers;
        priority = builder.priority;
    }

    public DownloadRequest(Builder<T> builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        tag = builder.tag;
        priority = builder.priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    /**
     * Higher priority first, so the queue's head is the most urgent request.
     */
    @Override
    public int compareTo(DownloadRequest other) {
        // A null priority counts as -1, below every ordinal. Example: this at ordinal 2 and other
        // at 0 gives 0 - 2 = -2, so this request is taken first.
        return (other.priority == null ? -1 : other.priority.ordinal()) - (priority == null ? -1 : priority.ordinal());
    }

    @Override
    public void run() {
        // A null fileName selects JSON mode. The path is fixed before the try so that the catch
        // can delete a partly written file.
        File file = fileName == null ? null : new File(dirPath, fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            // Status 400 and above becomes a DownloadError carrying the status and the reason
            // phrase; lower codes are read as the body.
            if (code >= 400) {
                throw new DownloadError(code, connection.getResponseMessage(), null);
            }
            if (file == null) {
                response = new JSONObject(copy(connection.getInputStream(), null, -1));
            } else {
                // Creates missing folders first. The content length is -1 when the server sends
                // none, and copy passes that on to progress as the total.
                file.getParentFile().mkdirs();
                copy(connection.getInputStream(), new FileOutputStream(file), connection.getContentLengthLong());
            }
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            // Any other failure, such as a timeout, unparsable JSON or an I/O error, is wrapped
            // with code 0.
            error = e instanceof DownloadError ? (DownloadError) e : new DownloadError(0, null, e);
        }
        // Delivery always goes through the main looper after the worker has set response or error,
        // so listeners may touch views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    /**
     * Only one path runs: a failure goes to both listeners, a JSON answer goes to listener, and a
     * finished file goes to completeListener.
     */
    public void deliver() {
        if (error != null) {
            if (listener != null) {
                listener.onError(error);
            }
            if (errorListener != null) {
                errorListener.onError(error);
            }
        } else if (response != null) {
            listener.onResponse(response);
        } else if (completeListener != null) {
            completeListener.run();
        }
    }

    /**
     * Copies in to out (or to a string when out is null, which is returned), reporting progress.
     */
    public String copy(InputStream in, OutputStream out, final long totalBytes) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        OutputStream target = out == null ? text : out;
        byte[] buffer = new byte[8192];
        long done = 0;
        try {
            // Stops when read returns -1 at end of stream. Each chunk is at most 8192 bytes, so a
            // 20000-byte body takes at least three reads and three progress posts.
            for (int n; (n = in.read(buffer)) > 0; ) {
                target.write(buffer, 0, n);
                done += n;
                // Copied into a final local so that each posted progress call reports the count at
                // its own chunk, not a later one.
                final long downloaded = done;
                if (progressListener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressListener.onProgress(downloaded, totalBytes);
                        }
                    });
                }
            }
        } finally {
            // Both streams close even when reading fails, which also closes the file output in
            // file mode.
            in.close();
            target.close();
        }
        // In file mode nothing is written to text, and the caller ignores the returned string.
        return text.toString("UTF-8");
    }

    /**
     * A JSON request: url, headers sent with it, priority.
     */
    public static class RequestBuilder<T> {
        public String url;
        public Map<String, String> headers = new HashMap<>();
        public Priority priority;

        public RequestBuilder(String url) {
            this.url = url;
        }
    }

    /**
     * A file download: url, the folder and name to save it as, a tag and priority.
     */
    public static class Builder<T> {
        public String url;
        public String dirPath;
        public String fileName;
        public String tag;
        public Priority priority;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
