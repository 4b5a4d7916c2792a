// Stand-in for Material Components BottomSheetBehavior (served as an AAR): the state of a bottom sheet view; hidden hides the view.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1, STATE_SETTLING = 2, STATE_EXPANDED = 3, STATE_COLLAPSED = 4, STATE_HIDDEN = 5, STATE_HALF_EXPANDED = 6;
    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    private final V mView;
    private int mState = STATE_COLLAPSED;

    private BottomSheetBehavior(V view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // Any view gets one behavior here, kept per view; the library's from throws
        // IllegalArgumentException unless the view's CoordinatorLayout params carry a
        // BottomSheetBehavior.
        synchronized (BEHAVIORS) {
            BottomSheetBehavior<?> behavior = BEHAVIORS.get(view);
            if (behavior == null) BEHAVIORS.put(view, behavior = new BottomSheetBehavior<>(view));
            return (BottomSheetBehavior<V>) behavior;
        }
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        mView.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
