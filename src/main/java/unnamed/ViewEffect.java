/*
 * A DisplayEffect that only carries an Animator; that interface declares no methods.
 */
package unnamed;

/**
 * An effect that runs an animator on the view showing the resource.
 */
public class ViewEffect<R> implements DisplayEffect<R> {
    public final Animator animator;

    public ViewEffect(Animator animator) {
        this.animator = animator;
    }

    /** Animates the view of a ViewEffect. */
    public interface Animator {
    }
}
