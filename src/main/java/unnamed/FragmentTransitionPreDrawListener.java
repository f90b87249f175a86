/*
 * One-shot pre-draw hook that finishes shared-element work for a support-library fragment
 * transition just before the view draws. The constructor captures the back-stack record,
 * transition state, both fragments, the shared-element list and the transition object. onPreDraw
 * unregisters itself first. If a transition object exists, it calls FragmentTransitionCompat21.a
 * with the list, empties the list, gets a map from BackStackRecord.a, and hands that map to three
 * more calls in a fixed order.
 */
package unnamed;

import android.support.v4.app.BackStackRecord;
import android.support.v4.app.BackStackRecord$TransitionState;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransitionCompat21;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class FragmentTransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final Fragment outFragment;
	final ArrayList sharedElements;
	final boolean isPop;
	final BackStackRecord$TransitionState transitionState;
	final Fragment inFragment;
	final View view;
	final Object transitionObject;
	final BackStackRecord record;

	public FragmentTransitionPreDrawListener(BackStackRecord record, View view, Object transitionObject,
			ArrayList sharedElements, BackStackRecord$TransitionState transitionState, boolean isPop, Fragment inFragment, Fragment outFragment) {
		this.record = record;
		this.view = view;
		this.transitionObject = transitionObject;
		this.sharedElements = sharedElements;
		this.transitionState = transitionState;
		this.isPop = isPop;
		this.inFragment = inFragment;
		this.outFragment = outFragment;
	}

	@Override
	public final boolean onPreDraw() {
		// Removing the listener first makes the work run on the first draw pass only; if it stayed
		// registered, it would run again on every frame.
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		// With no transition object there is nothing to set up, and the draw still goes ahead.
		if(transitionObject != null) {
			FragmentTransitionCompat21.a(transitionObject, sharedElements);
			// The list is emptied between the two FragmentTransitionCompat21.a calls, so the
			// second call gets it empty, together with the new map.
			sharedElements.clear();
			ArrayMap arraymap = BackStackRecord.a(record, transitionState, isPop, inFragment);
			FragmentTransitionCompat21.a(transitionObject, transitionState.nonExistentView, arraymap, sharedElements);
			BackStackRecord.a(record, arraymap, transitionState);
			BackStackRecord.a(inFragment, outFragment, isPop, arraymap);
		}
		// Returning true lets the pending draw proceed.
		return true;
	}
}
