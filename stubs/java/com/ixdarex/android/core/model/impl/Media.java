// Stand-in for the GIF search core's media model (the core is not published); written from its
// callers in this app.
package com.ixdarex.android.core.model.impl;

/**
 * One rendition of a GIF: where it is and its size in pixels.
 */
public class Media {
    public String url;
    public int width;
    public int height;

    /** Width over height. */
    public float getAspectRatio() {
        return (float) width / height;
    }
}
