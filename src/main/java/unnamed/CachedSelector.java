/*
 * Picks a display effect: no effect during a transition or when the theme is unchanged, and
 * otherwise a single ViewEffect that is built lazily from the factory and reused on later calls.
 */
package unnamed;

public class CachedSelector<R> implements EffectSelector<R> {
    public final ViewEffect.Animator factory;
    public DisplayEffect<R> cached;

    public CachedSelector(ViewEffect.Animator factory) {
        this.factory = factory;
    }

    @Override
    public DisplayEffect<R> select(boolean isInTransition, boolean isThemeChange) {
        if (isInTransition || !isThemeChange) {
            return (DisplayEffect<R>) NoEffect.INSTANCE;
        } else {
            if (cached == null) {
                cached = new ViewEffect<>(factory);
            }
            return cached;
        }
    }
}
