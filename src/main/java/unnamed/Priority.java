/*
 * Declaration order gives HIGH ordinal 0 and IMMEDIATE ordinal 1.
 */
package unnamed;

/**
 * How urgently a request runs; DownloadManager's queue takes IMMEDIATE before HIGH.
 */
public enum Priority {
    HIGH,
    IMMEDIATE
}
