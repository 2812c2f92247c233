/*
 * Unit tests of several media classes. They cover how ChunkIndex picks seek points and how a
 * Timeline turns window positions into period positions and steps through windows and periods.
 * They also check how PcmFloatEncoder turns packed integer samples into native-order floats, and
 * how ScaleInfo validates and compares its fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {

    @Test
    public void chunkIndexGivesTheSeekPointsAroundATime() {
        // Three chunks sit at byte offsets 0, 100 and 300, start at 0, 2 and 5 seconds, and last
        // 2, 3 and 1 seconds. The duration is the last start plus its length, 5 + 1 = 6 seconds.
        ChunkIndex index = new ChunkIndex(new int[]{100, 200, 300}, new long[]{0, 100, 300},
                new long[]{2_000_000, 3_000_000, 1_000_000}, new long[]{0, 2_000_000, 5_000_000});
        assertEquals(6_000_000, index.getDurationUs());
        // 1 s falls inside chunk 0, so the points are chunk 0 at offset 0 and chunk 1 at 2 s and
        // offset 100. A time equal to a chunk start gives that chunk twice, a time past the end
        // gives the last chunk twice, and a negative time gives chunk 0.
        SeekMap.SeekPoints between = index.getSeekPoints(1_000_000);
        assertEquals(0, between.first.position);
        assertEquals(2_000_000, between.second.timeUs);
        assertEquals(100, between.second.position);
        SeekMap.SeekPoints exact = index.getSeekPoints(2_000_000);
        assertEquals(100, exact.first.position);
        assertEquals(exact.first, exact.second);
        SeekMap.SeekPoints pastEnd = index.getSeekPoints(9_000_000);
        assertEquals(300, pastEnd.first.position);
        assertEquals(pastEnd.first, pastEnd.second);
        assertEquals(0, index.getSeekPoints(-5).second.position);
    }

    /** Window 0 starts 2 s into period 0 and spans periods 0-1; window 1 is period 2; periods last 5 s. */
    static final Timeline TIMELINE = new Timeline() {
        @Override
        public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
            window.firstPeriodIndex = windowIndex == 0 ? 0 : 2;
            window.lastPeriodIndex = windowIndex == 0 ? 1 : 2;
            window.positionInFirstPeriodUs = windowIndex == 0 ? 2_000_000 : 0;
            // Every window gets this default position, the same value the test later passes for
            // window 1, where getPeriodPositionUs returns null.
            window.defaultPositionUs = -9223372036854775807L;
            return window;
        }

        @Override
        public int getWindowCount() {
            return 2;
        }

        @Override
        public Period populatePeriod(int periodIndex, Period period, boolean setIds) {
            // Periods 0 and 1 belong to window 0 and period 2 to window 1; each period has the uid
            // "p" plus its index.
            return period.set(null, "p" + periodIndex, periodIndex == 2 ? 1 : 0, 5_000_000, 0);
        }

        @Override
        public int getPeriodCount() {
            return 3;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return "p" + periodIndex;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Inverse of getUidOfPeriod: drops the leading "p" and parses the rest.
            return Integer.parseInt(uid.toString().substring(1));
        }
    };

    @Test
    public void timelineMapsWindowPositionsAndStepsByRepeatMode() {
        Timeline.Window window = new Timeline.Window();
        Timeline.Period period = new Timeline.Period();
        // Window 0 starts 2 s into period 0, so 4 s into the window is 6 s into period 0. As that
        // period lasts 5 s, the position falls 1 s into p1, while 1 s into the window is 3 s into
        // p0. Window 2 does not exist and is rejected.
        assertEquals(Pair.create("p1", 1_000_000L), TIMELINE.getPeriodPosition(window, period, 0, 4_000_000));
        assertEquals(Pair.create("p0", 3_000_000L), TIMELINE.getPeriodPosition(window, period, 0, 1_000_000));
        assertNull(TIMELINE.getPeriodPositionUs(window, period, 1, -9223372036854775807L, 0));
        assertThrows(IllegalArgumentException.class, () -> TIMELINE.getPeriodPosition(window, period, 2, 0));

        // The middle argument is the repeat mode. With 0 the last window has no next one (-1),
        // with 1 the same window comes again, and with 2 playback wraps to window 0; 3 is refused.
        assertEquals(-1, TIMELINE.getNextWindowIndex(1, 0, false));
        assertEquals(1, TIMELINE.getNextWindowIndex(1, 1, false));
        assertEquals(0, TIMELINE.getNextWindowIndex(1, 2, false));
        assertThrows(IllegalStateException.class, () -> TIMELINE.getNextWindowIndex(0, 3, false));

        // Inside window 0, period 0 steps to 1, and the last period of window 0 moves on to window
        // 1's period 2. After period 2 there is nothing under mode 0, but mode 2 wraps to period
        // 0.
        assertEquals(1, TIMELINE.getNextPeriodIndex(0, period, window, 0, false));
        assertEquals(2, TIMELINE.getNextPeriodIndex(1, period, window, 0, false));
        assertEquals(-1, TIMELINE.getNextPeriodIndex(2, period, window, 0, false));
        assertEquals(0, TIMELINE.getNextPeriodIndex(2, period, window, 2, false));
        assertEquals(-1, Timeline.EMPTY.getFirstWindowIndex(false));
    }

    static float firstFloat(ByteBuffer output, int index) {
        // Reads the float in the index-th four-byte slot without moving the buffer's position;
        // order sets native order on the buffer itself.
        return output.order(ByteOrder.nativeOrder()).getFloat(index * 4);
    }

    @Test
    public void pcmFloatEncoderTurns24And32BitSamplesIntoFloats() throws Exception {
        PcmFloatEncoder encoder = new PcmFloatEncoder();
        // The third argument is the input encoding: 2 is rejected and leaves the encoder inactive.
        // Configuring twice with the same format returns false the second time.
        assertThrows(AudioProcessor.UnsupportedFormatException.class, () -> encoder.configure(44100, 2, 2));
        assertFalse(encoder.isActive());
        assertTrue(encoder.configure(44100, 2, 0x20000000));
        assertFalse(encoder.configure(44100, 2, 0x20000000));
        // Six bytes become eight, two floats, so each input sample takes three bytes. They are
        // read lowest byte first even though the wrapped buffer is big-endian: 0x800000 gives
        // -1.0, and 0x400000, half its size, gives 0.5.
        encoder.queueInput(ByteBuffer.wrap(new byte[]{0, 0, (byte) 0x80, 0, 0, 0x40}));
        assertEquals(8, encoder.outputBuffer.remaining());
        assertEquals(-1.0f, firstFloat(encoder.outputBuffer, 0), 0);
        assertEquals(0.5f, firstFloat(encoder.outputBuffer, 1), 0);

        assertTrue(encoder.configure(44100, 2, 0x40000000));
        // Here a sample takes four bytes: 0xC0000000 is -2^30, half of -2^31, giving -0.5. The
        // encoder consumes the whole input, which moves its position to 4.
        ByteBuffer input = ByteBuffer.wrap(new byte[]{0, 0, 0, (byte) 0xC0}).order(ByteOrder.LITTLE_ENDIAN);
        encoder.queueInput(input);
        assertEquals(4, input.position());
        assertEquals(4, encoder.outputBuffer.remaining());
        assertEquals(-0.5f, firstFloat(encoder.outputBuffer, 0), 0);
        assertEquals(4, encoder.getOutputEncoding());
    }

    @Test
    public void scaleInfoNeedsPositiveScalesAndComparesAllThreeFields() {
        // A zero first value or a negative second value is refused. 1.5 gives scaleKey 1500, and
        // equals and hashCode take all three fields, so changing only the flag makes the objects
        // differ.
        assertThrows(IllegalArgumentException.class, () -> new ScaleInfo(0, 1, false));
        assertThrows(IllegalArgumentException.class, () -> new ScaleInfo(1, -1, false));
        ScaleInfo scale = new ScaleInfo(1.5f, 2, true);
        assertEquals(1500, scale.scaleKey);
        assertEquals(new ScaleInfo(1.5f, 2, true), scale);
        assertEquals(new ScaleInfo(1.5f, 2, true).hashCode(), scale.hashCode());
        assertNotEquals(new ScaleInfo(1.5f, 2, false), scale);
        assertTrue(DefaultExtractorsFactory.FACTORY.createExtractors()[0] instanceof ContainerExtractor);
    }
}
