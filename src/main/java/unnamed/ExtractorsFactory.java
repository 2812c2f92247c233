/*
 * Interface whose createExtractors returns an array of Extractor instances for one stream.
 */
package unnamed;

/**
 * Makes a new set of extractors, one per container format, for each stream to read.
 */
public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
