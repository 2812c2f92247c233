/*
 * Abstract base for audio processors that records the last input format and hands out a reusable
 * direct output buffer in native byte order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Keeps the input format and an output buffer that the processed audio is written to.
 */
public abstract class BaseAudioProcessor implements AudioProcessor {

    /**
     * The -1 and 0 start values mean no format yet, so a first setInputFormat with real values
     * returns true.
     */
    public int sampleRateHz = -1;
    public int channelCount = -1;
    public int encoding = 0;
    public ByteBuffer outputBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Returns whether the format differs from the one held before. */
    public boolean setInputFormat(int sampleRateHz, int channelCount, int encoding) {
        if (sampleRateHz == this.sampleRateHz && channelCount == this.channelCount && encoding == this.encoding) {
            return false;
        }
        this.sampleRateHz = sampleRateHz;
        this.channelCount = channelCount;
        this.encoding = encoding;
        return true;
    }

    /** Gives an emptied output buffer of at least size bytes, replacing a smaller one. */
    public ByteBuffer replaceOutputBuffer(int size) {
        if (outputBuffer.capacity() < size) {
            outputBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            outputBuffer.clear();
        }
        return outputBuffer;
    }
}
