// Stand-in for the GIF search core's search result model (the core is not published); written
// from its callers in this app.
package com.ixdarex.android.core.model.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * One GIF found by a search, with its renditions.
 */
public class Result {
    public String id;
    public List<MediaCollection> medias = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<MediaCollection> getMedias() {
        return medias;
    }
}
