/*
 * An immutable holder of ad group start times and per-ad states. nextAdIndexToPlay skips ads
 * already skipped, played or failed, and hasUnplayedAds uses it to tell whether a group still has
 * ads to play.
 */
package unnamed;

/**
 * The ad groups of a period: where each group starts, and the state of each of its ads.
 */
public final class AdPlaybackInfo {

    /** No ad groups; the content duration is unset. */
    public static final AdPlaybackInfo NONE = new AdPlaybackInfo(new long[0], new AdGroup[0], -9223372036854775807L);

    /** Start of each group in microseconds; Long.MIN_VALUE is a group at the end of the content. */
    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;
    public final long contentDurationUs;

    public AdPlaybackInfo(long[] adGroupTimesUs, AdGroup[] adGroups, long contentDurationUs) {
        this.adGroupTimesUs = adGroupTimesUs;
        this.adGroups = adGroups;
        this.contentDurationUs = contentDurationUs;
    }

    /**
     * The ads of one group. Ad states: 0 unavailable, 1 available, 2 skipped, 3 played, 4 error.
     */
    public static final class AdGroup {
        /** The number of ads, or -1 when it is not known yet. */
        public final int count;
        public final int[] states;
        public final long[] durationsUs;

        public AdGroup(int count, int[] states, long[] durationsUs) {
            this.count = count;
            this.states = states;
            this.durationsUs = durationsUs;
        }

        /** The first ad after lastPlayedAdIndex still to be played, or states.length if none. */
        public int nextAdIndexToPlay(int lastPlayedAdIndex) {
            int next = lastPlayedAdIndex + 1;
            // Stops at the first state 0 or 1: states [3, 2, 1] with lastPlayedAdIndex -1 give 2,
            // and [3, 3] give 2, the length.
            while (next < states.length && states[next] != 0 && states[next] != 1) {
                next++;
            }
            return next;
        }

        public boolean hasUnplayedAds() {
            // An unknown count always reports unplayed ads; with count 3 and all three states 3,
            // the next index is 3, so the result is false.
            return count == -1 || nextAdIndexToPlay(-1) < count;
        }
    }
}
