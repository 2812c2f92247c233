/*
 * Supplies exactly one extractor, a ContainerExtractor built with argument 0, through a shared
 * static factory instance.
 */
package unnamed;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

  public static final ExtractorsFactory FACTORY = new DefaultExtractorsFactory();

  @Override
  public Extractor[] createExtractors() {
    return new Extractor[] {new ContainerExtractor(0)};
  }

}
