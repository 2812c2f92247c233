package unnamed;

/**
 * Downloads files and reports their progress.
 */
public interface Downloader {

    /** How far a download has come. */
    final class ProgressInfo {
    }
}
