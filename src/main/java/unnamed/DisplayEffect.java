package unnamed;

/**
 * An effect that shows a resource of type R.
 */
public interface DisplayEffect<R> {
}
