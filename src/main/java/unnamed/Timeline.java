/*
 * Abstract model of content split into windows and periods, where each window spans the period
 * indices firstPeriodIndex to lastPeriodIndex. Subclasses supply the counts, fill caller-owned
 * Window and Period objects through getWindow and populatePeriod, and map period uids to indices;
 * the base class builds navigation on top of these. getNextWindowIndex applies the repeat mode,
 * getNextPeriodIndex steps across window boundaries with it, and getPeriodPositionUs turns a
 * window-relative position into a period uid and an offset in that period.
 */
package unnamed;

import android.util.Pair;

import androidx.core.util.Preconditions;

public abstract class Timeline {
    /**
     * Shared instance with no content: both counts are 0, getIndexOfPeriod returns -1 and every
     * index lookup throws IndexOutOfBoundsException, so the first and last window indices are -1.
     */
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public Period populatePeriod(int periodIndex, Period period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            return -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }
    };

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    // repeatMode 0: no repeat, 1: repeat the current window, 2: repeat all windows
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // The shuffle flag is only passed to getFirstWindowIndex and getLastWindowIndex, which
        // ignore it here. With 3 windows and index 2: mode 0 gives -1, mode 1 gives 2, mode 2
        // wraps to 0; any other mode throws IllegalStateException.
        if (repeatMode != 0) {
            if (repeatMode != 1) {
                if (repeatMode != 2) {
                    throw new IllegalStateException();
                }

                return windowIndex == getLastWindowIndex(shuffleModeEnabled) ? getFirstWindowIndex(shuffleModeEnabled) : windowIndex + 1;
            }

            return windowIndex;
        }

        return windowIndex == getLastWindowIndex(shuffleModeEnabled) ? -1 : windowIndex + 1;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public final Window getWindow(int windowIndex, Window window) {
        return getWindow(windowIndex, window, false, 0L);
    }

    public abstract Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs);

    public abstract int getWindowCount();

    public final Period getPeriod(int periodIndex, Period period) {
        return populatePeriod(periodIndex, period, false);
    }

    public Period getPeriodByUid(Object uid, Period period) {
        return populatePeriod(getIndexOfPeriod(uid), period, true);
    }

    public abstract Period populatePeriod(int periodIndex, Period period, boolean setIds);

    public abstract int getPeriodCount();

    public final Pair<Object, Long> getPeriodPosition(Window window, Period period, int windowIndex, long windowPositionUs) {
        // Uses a zero projection and turns a null result into a NullPointerException from
        // checkNotNull.
        Pair<Object, Long> periodPositionUs = getPeriodPositionUs(window, period, windowIndex, windowPositionUs, 0);
        Preconditions.checkNotNull(periodPositionUs);
        return periodPositionUs;
    }

    public final Pair<Object, Long> getPeriodPositionUs(Window window, Period period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
        // Throws IllegalArgumentException unless 0 <= windowIndex < getWindowCount(), so an empty
        // timeline always throws here.
        Preconditions.checkArgumentInRange(windowIndex, 0, getWindowCount() - 1, "windowIndex");
        getWindow(windowIndex, window, false, defaultPositionProjectionUs);
        // A position of Long.MIN_VALUE + 1 is replaced by the window's default position; if that
        // is also Long.MIN_VALUE + 1, null is returned before any period is read.
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }

        int periodIndex = window.firstPeriodIndex;
        windowPositionUs = window.positionInFirstPeriodUs + windowPositionUs;
        long periodDurationUs = populatePeriod(periodIndex, period, true).durationUs;

        // Subtracts whole period durations until the position falls inside a period, a duration
        // equals Long.MIN_VALUE + 1, or the last period is reached. Example:
        // positionInFirstPeriodUs 1000, window position 9500, periods of 5000 over indices 0 to 2:
        // 10500 becomes 5500 in period 1, then 500 in period 2.
        while (periodDurationUs != -9223372036854775807L && windowPositionUs >= periodDurationUs && periodIndex < window.lastPeriodIndex) {
            windowPositionUs -= periodDurationUs;
            ++periodIndex;
            periodDurationUs = populatePeriod(periodIndex, period, true).durationUs;
        }

        // period still holds the last one populated, and setIds true made populatePeriod fill its
        // uid.
        Object periodUid = period.uid;
        Preconditions.checkNotNull(periodUid);
        return Pair.create(periodUid, windowPositionUs);
    }

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract int getIndexOfPeriod(Object uid);

    public final int getNextPeriodIndex(int periodIndex, Period period, Window window, int repeatMode, boolean shuffleModeEnabled) {
        // Overwrites both the period and the window objects passed in.
        int windowIndex = getPeriod(periodIndex, period).windowIndex;
        // Only the window's last period needs a window change, returning -1 when the repeat mode
        // gives no next window; any other period simply moves to periodIndex + 1.
        if (getWindow(windowIndex, window).lastPeriodIndex == periodIndex) {
            int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            if (nextWindowIndex == -1) {
                return -1;
            }

            return getWindow(nextWindowIndex, window).firstPeriodIndex;
        }

        return periodIndex + 1;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /**
     * Mutable holder filled through populatePeriod, so one instance can be reused for many
     * lookups.
     */
    public static final class Period {
        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public AdPlaybackInfo adPlaybackState;

        public Period() {
            adPlaybackState = AdPlaybackInfo.NONE;
        }

        public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            // Reset on every set call, so ad data from an earlier fill never carries over.
            this.adPlaybackState = AdPlaybackInfo.NONE;
            return this;
        }

        public int getFirstUnplayedAdIndex(int adGroupIndex) {
            AdPlaybackInfo.AdGroup adGroup = adPlaybackState.adGroups[adGroupIndex];
            return adGroup.nextAdIndexToPlay(-1);
        }

        public boolean isAdAvailable(int adGroupIndex, int adIndex) {
            AdPlaybackInfo.AdGroup adGroup = adPlaybackState.adGroups[adGroupIndex];
            // Available only when the group's count is not -1 and the ad's state is non-zero.
            return adGroup.count != -1 && adGroup.states[adIndex] != 0;
        }

        public long getAdGroupTimeUs(int adGroupIndex) {
            return adPlaybackState.adGroupTimesUs[adGroupIndex];
        }

        public long getAdDurationUs(int adGroupIndex, int adIndex) {
            AdPlaybackInfo.AdGroup adGroup = adPlaybackState.adGroups[adGroupIndex];
            // Returns Long.MIN_VALUE + 1 instead of a duration when the group's count is -1.
            return adGroup.count != -1 ? adGroup.durationsUs[adIndex] : -9223372036854775807L;
        }

        public int getAdGroupIndexForPositionUs(long positionUs) {
            AdPlaybackInfo adPlaybackState = this.adPlaybackState;
            int len = adPlaybackState.adGroupTimesUs.length;

            int index;
            // Walks from the last group back and stops at the first group not after the position.
            // A group time of Long.MIN_VALUE is compared with contentDurationUs, stopping only if
            // that is known and reached. Example: times 0, 10000, 20000 and position 15000 stop at
            // group 1.
            for (index = len - 1; index >= 0; --index) {
                // walk back while the position lies before the ad group
                boolean beforeAdGroup = false;
                if (positionUs != Long.MIN_VALUE) {
                    long adGroupTimeUs = adPlaybackState.adGroupTimesUs[index];
                    if (adGroupTimeUs == Long.MIN_VALUE) {
                        long contentDurationUs = adPlaybackState.contentDurationUs;
                        if (contentDurationUs == -9223372036854775807L || positionUs < contentDurationUs) {
                            beforeAdGroup = true;
                        }
                    } else if (positionUs < adGroupTimeUs) {
                        beforeAdGroup = true;
                    }
                }

                if (!beforeAdGroup) {
                    break;
                }
            }

            // The found group is returned only if it still has unplayed ads; otherwise, or when no
            // group qualifies, -1.
            if (index >= 0 && adPlaybackState.adGroups[index].hasUnplayedAds()) {
                return index;
            }

            return -1;
        }
    }

    /**
     * Mutable holder filled by getWindow; firstPeriodIndex and lastPeriodIndex bound the periods
     * that the navigation methods walk.
     */
    public static final class Window {
        public long presentationStartTimeMs;
        public long windowStartTimeMs;
        public boolean isSeekable;
        public boolean isDynamic;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long defaultPositionUs;
        public long durationUs;
        public long positionInFirstPeriodUs;

        public long getDurationMs() {
            return TimeUtil.usToMs(durationUs);
        }
    }
}
