/*
 * Converts integer PCM samples to 32-bit float PCM. configure accepts only encodings that
 * MediaUtil.isHighResolutionPcm approves and otherwise throws; queueInput reads 4-byte
 * little-endian samples for the one encoding it checks and 3-byte samples for any other, and
 * writeFloatSample scales each to float bits.
 */
package unnamed;

import android.media.AudioFormat;

import java.nio.ByteBuffer;

/**
 * Converts 24-bit and 32-bit integer PCM audio data to 32-bit float PCM audio data.
 */
public final class PcmFloatEncoder extends BaseAudioProcessor {

    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    @Override
    public boolean configure(int sampleRateHz, int channelCount, int encoding) throws AudioProcessor.UnsupportedFormatException
    {
        if (!MediaUtil.isHighResolutionPcm(encoding)) {
            throw new AudioProcessor.UnsupportedFormatException(sampleRateHz, channelCount, encoding);
        } else {
            return setInputFormat(sampleRateHz, channelCount, encoding);
        }

    }

    @Override
    public boolean isActive() {
        return MediaUtil.isHighResolutionPcm(encoding);
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        // 4-byte samples for this encoding, 3-byte samples otherwise
        boolean is32BitSource = (encoding == 1073741824);
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        // Float output needs 4 bytes per sample, so 4-byte input keeps its size while 3-byte input
        // grows: 12 input bytes hold 4 samples and give 16 output bytes.
        int resampledSize = is32BitSource ? size : (size / 3) * 4;
        ByteBuffer buffer = replaceOutputBuffer(resampledSize);
        if (is32BitSource) {
            for (int i = position; i < limit; i += 4) {
                // Little-endian: the first byte is the least significant.
                int bits = ((inputBuffer.get(i) & 0xFF)
                        | ((inputBuffer.get(i + 1) & 0xFF) << 8)
                        | ((inputBuffer.get(i + 2) & 0xFF) << 16)
                        | ((inputBuffer.get(i + 3) & 0xFF) << 24));
                writeFloatSample(bits, buffer);
            }
        } else {
            for (int i = position; i < limit; i += 3) {
                // The three bytes fill bits 8 to 31, so the top byte carries the sign; bytes 00 00
                // 80 give Integer.MIN_VALUE, which is written as -1.0f.
                int bits = ((inputBuffer.get(i) & 0xFF) << 8
                        | ((inputBuffer.get(i + 1) & 0xFF) << 16)
                        | ((inputBuffer.get(i + 2) & 0xFF) << 24));
                writeFloatSample(bits, buffer);
            }
        }
        // Absolute get(i) reads never move the position, so the input is marked fully consumed
        // here.
        inputBuffer.position(inputBuffer.limit());
        // Sets limit to the bytes written and position to zero so the caller can read the output.
        buffer.flip();
    }

    public static void writeFloatSample(int bits, ByteBuffer buffer) {
        // scale by 1 / 2^31
        float sample = (float) (bits * 4.656612875245797e-10);
        int sampleBits = Float.floatToIntBits(sample);
        // A NaN bit pattern is written as the bits of 0.0f instead.
        if (sampleBits == NAN_BITS) {
            sampleBits = Float.floatToIntBits(0.0F);
        }
        buffer.putInt(sampleBits);
    }

    @Override
    public int getOutputEncoding() {
        return AudioFormat.ENCODING_PCM_FLOAT;
    }
}
