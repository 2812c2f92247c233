package unnamed;

import java.util.Arrays;

/**
 * Defines multiple chunks within a container file.
 */
public final class ChunkIndex implements SeekMap {

    /**
     * The number of chunks in the container.
     */
    public final int length;
    /**
     * The chunk sizes, in bytes.
     */
    public final int[] sizes;
    /**
     * The chunk byte offsets.
     */
    public final long[] offsets;
    /**
     * The chunk durations, in microseconds.
     */
    public final long[] durationsUs;
    /**
     * The chunk times, in microseconds.
     */
    public final long[] timesUs;

    public final long totalDurationUs;

    /**
     * @param sizes         The chunk sizes, in bytes.
     * @param offsets       The chunk byte offsets.
     * @param durationsUs   The chunk durations, in microseconds.
     * @param timesUs       The chunk media times, in microseconds.
     */
    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs,
                      long[] timesUs) {
        // The arrays are kept by reference, not copied. All four must be as long as sizes, which
        // sets length.
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        // 初始化length后面要使用
        this.length = sizes.length;

        // The total is the last chunk's start plus its duration. Times [0, 2,000,000] and
        // durations [2,000,000, 3,000,000] give 5,000,000 us. With no chunks the total is 0.
        if (length > 0) {
            totalDurationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            totalDurationUs = 0;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    // totalDurationUs在构造器中初始化
    public long getDurationUs() {
        return totalDurationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // 二分法查找指定位置的索引
        int chunkIndex = MediaUtil.binarySearchFloor(timesUs, timeUs, true, true);
        // 获取索引信息
        SeekPoint result = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
        // 如果索引位置的时间不小于指定时间，或已是最后一个分块
        if (result.timeUs >= timeUs || chunkIndex == length - 1) {
            // An exact hit, or the last chunk, uses the same point for both ends.
            return new SeekMap.SeekPoints(result, result);
        } else {
            // 拿到下一跳的索引信息
            SeekPoint secondResult = new SeekPoint(timesUs[chunkIndex + 1],
                    offsets[chunkIndex + 1]);
            // Otherwise timeUs lies past the found chunk's start, and the next chunk bounds it
            // from above. With the times above, 1,000,000 pairs chunk 0 with chunk 1.
            return new SeekMap.SeekPoints(result, secondResult);
        }
    }

    @Override
    public String toString() {
        return "ChunkIndex(" + "length=" + length + ", sizes="
                + Arrays.toString(sizes) + ", offsets="
                + Arrays.toString(offsets) + ", timeUs="
                + Arrays.toString(timesUs) + ", durationsUs="
                + Arrays.toString(durationsUs) + ")";
    }

}
