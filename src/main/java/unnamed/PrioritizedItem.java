/*
 * Comparable items that also expose a Priority through getPriority.
 */
package unnamed;

public interface PrioritizedItem<T> extends Comparable<T> {
    Priority getPriority();
}
