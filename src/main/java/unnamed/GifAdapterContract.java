package unnamed;

/**
 * Marks the adapter of a GIF search list.
 */
public interface GifAdapterContract {
}
