package unnamed;

/**
 * Why a download failed.
 */
public class Reason {
}
