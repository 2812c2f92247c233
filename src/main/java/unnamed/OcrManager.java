/*
 * Runs text recognition on an image off the main thread and hands the text blocks back on it. load
 * starts a thread that decodes the Uri, passes the bitmap to textRecognizer and collects each
 * block's text. The list is posted to the main looper and delivered to the Job's listener.
 * textRecognizer must be assigned before load is called, because the worker thread reads it. Any
 * failure is printed, and an empty or partial list is delivered.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text in an image with textRecognizer. When the recognizer cannot run (its native part
 * is not on the device yet), detect finds nothing and the list is empty.
 */
public class OcrManager {

    /**
     * Not assigned in this class.
     */
    public static OcrManager instance;
    public TextRecognizer textRecognizer;
    public Context context;

    public OcrManager(Context context) {
        this.context = context;
    }

    /**
     * Decodes and reads the image on a worker thread. The blocks reach the returned job's
     * resultListener on the main thread, so the caller sets the listener after load returns.
     */
    public Job load(final Uri uri) {
        final Job job = new Job();
        // Bound to the main looper, so the result runs on the main thread whatever thread called
        // load.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> blocks = new ArrayList<>();
                // try-with-resources closes the stream even when decoding or detection throws.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // found is keyed by block id, and valueAt walks it in ascending key order, so
                    // blocks keep that order in the list.
                    SparseArray<TextBlock> found = textRecognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
                    for (int i = 0; i < found.size(); i++) {
                        blocks.add(found.valueAt(i).getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted even after an exception, so a set listener always gets one call, with
                // whatever blocks were read before the failure.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the main thread, so a listener set right after load
                        // returns is seen; a null listener drops the result.
                        if (job.resultListener != null) {
                            job.resultListener.onResult(blocks);
                        }
                    }
                });
            }
        }).start();
        return job;
    }

    /**
     * The handle returned by load. resultListener is read when the result arrives, not when load
     * is called.
     */
    public static class Job {
        public OcrResultListener resultListener;
    }
}
