/*
 * Interface for anything that can produce a Drawable given a Context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Something a drawable can be loaded from.
 */
public interface DrawableSource {
    Drawable getDrawable(Context context);
}
