package unnamed;

/**
 * The screen that a GifSearchAdapter and its view holders serve.
 */
public interface GifContext {
}
