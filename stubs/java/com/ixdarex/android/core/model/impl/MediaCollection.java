// Stand-in for the GIF search core's media model (the core is not published); written from its
// callers in this app.
package com.ixdarex.android.core.model.impl;

import java.util.HashMap;

/**
 * The renditions of one GIF, keyed by format name such as "GIF_TINY".
 */
public class MediaCollection extends HashMap<String, Media> {
}
