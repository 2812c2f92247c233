/*
 * Converts microseconds to milliseconds by integer division; for example, 1999 us gives 1 ms. The
 * two mark values pass through unchanged.
 */
package unnamed;

public final class TimeUtil {

    /** Microseconds to milliseconds; the unset (Long.MIN_VALUE + 1) and end (Long.MIN_VALUE) marks pass through. */
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
