/*
 * Deferred step of a fragment shared-element transition. When run, it collects the captured shared
 * views, fires the start/end callback for the incoming and outgoing fragments, and retargets the
 * transition. The constructor only stores its arguments. run() then changes the sharedTargets list
 * and the epicenter Rect it was handed, so the caller sees those updates through its own
 * references.
 */
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public final class SharedElementTransitionRunnable implements Runnable {

    public final FragmentTransitionImpl transitionImpl;
    public final ArrayMap namedViews;
    public final Object transition;
    public final FragmentTransition.FragmentContainerTransition callback;
    public final ArrayList sharedTargets;
    public final View rootView;
    public final Fragment inFragment;
    public final Fragment outFragment;
    public final boolean isPop;
    public final ArrayList enteringViews;
    public final Object overlayTransition;
    public final Rect epicenter;

    public SharedElementTransitionRunnable(
            FragmentTransitionImpl transitionImpl,
            ArrayMap namedViews,
            Object transition,
            FragmentTransition.FragmentContainerTransition callback,
            ArrayList sharedTargets,
            View rootView,
            Fragment inFragment,
            Fragment outFragment,
            boolean isPop,
            ArrayList enteringViews,
            Object overlayTransition,
            Rect epicenter
    ) {
        this.transitionImpl     = transitionImpl;
        this.namedViews         = namedViews;
        this.transition         = transition;
        this.callback           = callback;
        this.sharedTargets      = sharedTargets;
        this.rootView           = rootView;
        this.inFragment         = inFragment;
        this.outFragment        = outFragment;
        this.isPop              = isPop;
        this.enteringViews      = enteringViews;
        this.overlayTransition  = overlayTransition;
        this.epicenter          = epicenter;
    }

    @Override
    public void run() {
        ArrayMap<String, View> namedExitingViews = FragmentTransition.captureInSharedElements(
                transitionImpl, namedViews, transition, callback);

        // A null capture result leaves sharedTargets untouched. Otherwise every captured view,
        // plus the root view, joins the targets.
        if (namedExitingViews != null) {
            sharedTargets.addAll(namedExitingViews.values());
            sharedTargets.add(rootView);
        }

        // Called whether or not capture found views, with the possibly null map and false as the
        // final flag.
        FragmentTransition.callSharedElementStartEnd(inFragment, outFragment, isPop, namedExitingViews, false);

        // With no transition there are no targets to swap and no epicenter to compute.
        if (transition != null) {
            transitionImpl.swapSharedElementTargets(transition, enteringViews, sharedTargets);
            // The epicenter Rect is refreshed only when an epicenter view is found; otherwise it
            // keeps the bounds it already held.
            View inView = FragmentTransition.getInEpicenterView(namedExitingViews, callback, overlayTransition, isPop);
            if (inView != null) {
                transitionImpl.getBoundsOnScreen(inView, epicenter);
            }
        }
    }
}
