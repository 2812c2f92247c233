package unnamed;

/**
 * Reads samples out of a media container. Plain stand-in: no container parser is part of this
 * app, so it declares no work.
 */
public interface Extractor {
}
