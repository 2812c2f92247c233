/*
 * An immutable value holding the three limits that an AttributeMap carries; the constructor sets
 * every field once.
 */
package unnamed;

/**
 * The most attributes a map may hold, the longest key or value, and whether a breach should throw
 * (strict) rather than drop the attribute.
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
}
