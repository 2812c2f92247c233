// Stand-in for the GIF search core's list helpers (the core is not published); written from its
// callers in this app.
package com.ixdarex.android.core.util;

import java.util.List;

public final class AbstractListUtils {

    /** True for a null or empty list. */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
