/*
 * Interface that chooses a DisplayEffect from whether a transition or a theme change is under way.
 */
package unnamed;

/**
 * Chooses the effect to show a newly loaded resource with.
 */
public interface EffectSelector<R> {
    DisplayEffect<R> select(boolean isInTransition, boolean isThemeChange);
}
