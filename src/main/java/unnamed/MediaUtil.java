/*
 * Static helpers for searching sorted long arrays and checking PCM encodings.
 */
package unnamed;

import java.util.Arrays;

public final class MediaUtil {

    /**
     * Index of the last element of the sorted array below value, or of the first one equal to it
     * when inclusive. Without a match it is -1, or 0 when stayInBounds.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // For a missing value, binarySearch gives -(insertion point) - 1, so this yields
            // insertion point - 1; in {10, 20, 30}, 25 gives 1 and 5 gives -1.
            index = -(index + 2);
        } else {
            // Walks back over duplicates so that a run of equal values resolves to its first
            // element; the exclusive case then steps one before it.
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** 24-bit (0x20000000) and 32-bit (0x40000000) integer PCM. */
    public static boolean isHighResolutionPcm(int encoding) {
        return encoding == 0x20000000 || encoding == 0x40000000;
    }
}
