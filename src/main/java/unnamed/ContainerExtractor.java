/*
 * A final Extractor that only stores the flags passed to its constructor.
 */
package unnamed;

/**
 * Plain stand-in for a container extractor (no parser is part of this app); keeps its flags.
 */
public final class ContainerExtractor implements Extractor {
    public final int flags;

    public ContainerExtractor(int flags) {
        this.flags = flags;
    }
}
