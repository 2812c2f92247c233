/*
 * Immutable set of positive horizontal and vertical scale factors plus a flip flag, compared by
 * exact value.
 */
package unnamed;

import androidx.core.util.Preconditions;

public final class ScaleInfo {

    public final float scaleX;
    public final float scaleY;

    public final boolean flipped;
    public final int scaleKey;

    public ScaleInfo(float scaleX, float scaleY, boolean flipped) {
        // checkArgument throws IllegalArgumentException for zero, negative and NaN scales, since
        // NaN > 0 is false.
        Preconditions.checkArgument(scaleX > 0f);
        Preconditions.checkArgument(scaleY > 0.0f);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.flipped = flipped;
        // scaleX rounded to thousandths as an int, e.g. 1.5f gives 1500 and 0.0004f gives 0;
        // equals and hashCode ignore it.
        this.scaleKey = Math.round(scaleX * 1000f);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ScaleInfo scaleInfo = (ScaleInfo) o;

        // Exact float comparison, so values that differ by any amount are unequal even when their
        // scaleKey matches.
        return scaleX == scaleInfo.scaleX && scaleY == scaleInfo.scaleY && flipped == scaleInfo.flipped;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Raw bits agree with the == test in equals here, because the constructor rules out NaN
        // and negative zero.
        result = 31 * result + Float.floatToRawIntBits(scaleX);
        result = 31 * result + Float.floatToRawIntBits(scaleY);
        result = 31 * result + (flipped ? 1 : 0);
        return result;
    }

    /** Default instance with a scale of 1 on both axes and no flip. */
    public static final ScaleInfo IDENTITY = new ScaleInfo(/* scaleX= */ 1, /* scaleY= */ 1, /* flipped= */ false);

}
