/*
 * A shared display effect that changes nothing; INSTANCE serves any resource type.
 */
package unnamed;

/**
 * The effect that shows a resource as it is.
 */
public final class NoEffect<R> implements DisplayEffect<R> {
    public static final NoEffect<?> INSTANCE = new NoEffect<>();
}
