/*
 * Robolectric tests for two fragment transition helpers. AnimationEndListener moves a fragment on
 * once its exit animation ends. SharedElementTransitionRunnable captures named shared elements,
 * adds them as transition targets and measures the epicenter. The tests sit in the androidx
 * fragment package to reach package-private members such as mState, mView and the back stack
 * record's shared element name lists. Posted work only runs when a test idles the main looper.
 */
package androidx.fragment.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.core.app.SharedElementCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPiecesTest {

    /**
     * Each call builds a fresh activity taken through setup, so tests never share a fragment
     * manager.
     */
    static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void endOfTheExitAnimationMovesTheFragmentOnOnce() {
        FragmentActivity activity = activity();
        FragmentManagerImpl manager = (FragmentManagerImpl) activity.getSupportFragmentManager();
        Fragment fragment = new Fragment();
        manager.beginTransaction().add(fragment, "leaving").commitNow();
        assertEquals(Fragment.RESUMED, fragment.mState);
        // Marks the fragment as animating away, with CREATED as the state to reach when the
        // animation ends.
        fragment.setAnimatingAway(new View(activity));
        fragment.setStateAfterAnimating(Fragment.CREATED);

        AnimationEndListener listener = new AnimationEndListener(manager, activity.findViewById(android.R.id.content), fragment);
        // The move does not happen inside the call: the state stays RESUMED until the main looper
        // idles.
        listener.onAnimationEnd(null);
        assertEquals(Fragment.RESUMED, fragment.mState);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.getAnimatingAway());
        assertEquals(Fragment.CREATED, fragment.mState);

        // A second end, after the animating view was cleared, must not move the fragment again, so
        // it stays CREATED even with INITIALIZING as the new target.
        fragment.setStateAfterAnimating(Fragment.INITIALIZING);
        listener.onAnimationEnd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Fragment.CREATED, fragment.mState);
    }

    @Test
    public void sharedElementsAreCapturedTargetedAndGiveTheEpicenter() {
        FragmentActivity activity = activity();
        FrameLayout root = new FrameLayout(activity);
        View hero = new View(activity);
        hero.setTransitionName("hero");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 30);
        // The hero is 50 by 30, offset 20 from the left and 40 from the top, so its screen
        // rectangle has that size.
        params.setMargins(20, 40, 0, 0);
        root.addView(hero, params);
        activity.setContentView(root);
        // Idling runs layout, so the hero has a real position when the epicenter is measured.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment inFragment = new Fragment();
        // Setting mView directly gives the entering fragment a view tree to search for transition
        // names without adding it to a manager.
        inFragment.mView = root;
        List<View> ended = new ArrayList<>();
        // Collects the views handed to the enter callback when the shared elements finish.
        inFragment.setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> names, List<View> elements, List<View> snapshots) {
                ended.addAll(elements);
            }
        });
        BackStackRecord record = new BackStackRecord((FragmentManagerImpl) activity.getSupportFragmentManager());
        // Source and target both name hero, matching the identity map built below.
        record.mSharedElementSourceNames = new ArrayList<>(Collections.singletonList("hero"));
        record.mSharedElementTargetNames = new ArrayList<>(Collections.singletonList("hero"));
        FragmentTransition.FragmentContainerTransition fragments = new FragmentTransition.FragmentContainerTransition();
        fragments.lastIn = inFragment;
        fragments.lastInTransaction = record;
        FragmentTransitionImpl impl = new FragmentTransitionCompat21();
        ArrayMap<String, String> names = new ArrayMap<>();
        names.put("hero", "hero");

        // Wrapping ChangeBounds in a set gives a TransitionSet whose targets can be read back
        // after the run.
        TransitionSet transition = (TransitionSet) impl.wrapTransitionInSet(new ChangeBounds());
        ArrayList<View> targets = new ArrayList<>();
        Rect epicenter = new Rect();
        // run() is called directly, so its effects can be checked without the looper.
        new SharedElementTransitionRunnable(impl, names, transition, fragments, targets, root, inFragment,
                new Fragment(), false, new ArrayList<>(), new Fade(), epicenter).run();
        // The targets list and the transition both get the captured hero first, followed by the
        // fragment's root view.
        assertEquals(Arrays.asList(hero, root), targets);
        assertEquals(Arrays.asList(hero, root), transition.getTargets());
        assertEquals(Collections.singletonList(hero), ended);
        int[] onScreen = new int[2];
        hero.getLocationOnScreen(onScreen);
        // The epicenter is the hero's screen bounds: left and top from getLocationOnScreen, right
        // and bottom widened by the 50 by 30 size.
        assertEquals(new Rect(onScreen[0], onScreen[1], onScreen[0] + 50, onScreen[1] + 30), epicenter);

        // Without a transition nothing is captured or targeted, and the end callback gets no views.
        ended.clear();
        // The same targets list is passed again, so if its size stays at 2, nothing was appended.
        new SharedElementTransitionRunnable(impl, names, null, fragments, targets, root, inFragment,
                new Fragment(), false, new ArrayList<>(), new Fade(), new Rect()).run();
        assertEquals(2, targets.size());
        assertTrue(ended.isEmpty());
    }
}
