/*
 * Waits for a fragment's view animation to end, then moves the fragment on to the state it was
 * waiting to reach. The state change is posted to the container's message queue instead of being
 * run inside the animation callback.
 */
package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener {

    public final ViewGroup container;
    public final FragmentManagerImpl manager;
    public final Fragment fragment;

    public AnimationEndListener(FragmentManagerImpl manager, ViewGroup container, Fragment fragment) {
        this.manager = manager;
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the state change until after the current animation callback has returned.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                // The null check skips the move when the animating-away marker has already been
                // cleared, so a fragment that was already moved is not moved again here.
                if (AnimationEndListener.this.fragment.getAnimatingAway() != null) {
                    AnimationEndListener.this.fragment.setAnimatingAway(null);
                    AnimationEndListener.this.manager.moveToState(AnimationEndListener.this.fragment, AnimationEndListener.this.fragment.getStateAfterAnimating(), 0, 0, false);
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
