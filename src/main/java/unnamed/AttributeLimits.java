package unnamed;

import android.util.Log;

/**
 * The most attributes a map may hold and the longest key or value; strict makes a breach throw,
 * otherwise the attribute is dropped with a warning.
 */
public class AttributeLimits {
    public final int maxCount;
    public final int maxLength;
    public final boolean strict;

    public AttributeLimits(int maxCount, int maxLength, boolean strict) {
        this.maxCount = maxCount;
        this.maxLength = maxLength;
        this.strict = strict;
    }

    /** Whether an attribute with this key and value may be added to a map of the given size. */
    public boolean allows(int size, String key, String value) {
        String breach = null;
        if (size >= maxCount) {
            breach = "more than " + maxCount + " attributes";
        } else if (key.length() > maxLength || value.length() > maxLength) {
            breach = "longer than " + maxLength + " characters";
        }
        if (breach == null) {
            return true;
        }
        if (strict) {
            throw new IllegalArgumentException(breach + ": " + key);
        }
        Log.w("AttributeLimits", breach + ": " + key);
        return false;
    }
}
