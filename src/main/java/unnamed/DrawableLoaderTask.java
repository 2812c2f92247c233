/*
 * Loads a drawable off the main thread and sets it on an image view, holding both the view and its
 * context weakly so the task does not keep them alive. Nothing is loaded if the context is gone or
 * the task was cancelled, and the result is dropped if it is null, the task was cancelled, or the
 * view was collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class DrawableLoaderTask extends AsyncTask<DrawableSource, Void, Drawable> {

    public final WeakReference<ImageView> imageViewRef;
    public final WeakReference<Context> contextRef;

    public DrawableLoaderTask(ImageView imageView) {
        imageViewRef = new WeakReference<>(imageView);
        contextRef = new WeakReference<>(imageView.getContext());
    }

    @Override
    public Drawable doInBackground(DrawableSource[] params) {
        Context context = contextRef.get();
        if (context == null || isCancelled()) {
            return null;
        }
        // Only the first source passed to execute is used.
        return params[0].getDrawable(context);
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        if (!isCancelled() && drawable != null) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }


}
