/*
 * Interface for seeking in media. Callers check isSeekable, read the duration in microseconds, and
 * get the byte positions around a time as SeekPoints.
 */
package unnamed;

/**
 * Maps a time in a media stream to byte positions to seek to.
 */
public interface SeekMap {

    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    /** The points either side of a requested time; both are the same on an exact hit. */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}
