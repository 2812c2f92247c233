/*
 * Interface for PCM format conversion: configure names the input format, queueInput hands over
 * bytes in it, and getOutputEncoding reports the encoding given out.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Takes PCM audio in one format and gives it out in another.
 */
public interface AudioProcessor {

    /** Sets the input format; true when it changed. Throws for a format it cannot take. */
    boolean configure(int sampleRateHz, int channelCount, int encoding) throws UnsupportedFormatException;

    boolean isActive();

    void queueInput(ByteBuffer inputBuffer);

    int getOutputEncoding();

    /**
     * The message names all three rejected values, so the whole format can be read from a log
     * line.
     */
    final class UnsupportedFormatException extends Exception {
        public UnsupportedFormatException(int sampleRateHz, int channelCount, int encoding) {
            super("Unhandled format: " + sampleRateHz + " Hz, " + channelCount + " channels in encoding " + encoding);
        }
    }
}
