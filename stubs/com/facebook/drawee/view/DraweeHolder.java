// Stand-in for Fresco's DraweeHolder (served as an AAR): joins a hierarchy and a controller, and starts the controller's load while the holder is attached.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

public class DraweeHolder<DH extends DraweeHierarchy> {
    private DH mHierarchy;
    private DraweeController mController;
    private boolean mAttached;

    public DraweeHolder(DH hierarchy) {
        mHierarchy = hierarchy;
    }

    public static <DH extends DraweeHierarchy> DraweeHolder<DH> create(DH hierarchy, Context context) {
        return new DraweeHolder<>(hierarchy);
    }

    public void onAttach() {
        if (mAttached) return;
        mAttached = true;
        if (mController != null && mHierarchy != null) mController.onAttach();
    }

    public void onDetach() {
        if (!mAttached) return;
        mAttached = false;
        if (mController != null) mController.onDetach();
    }

    public void setController(DraweeController controller) {
        if (controller == mController) return;
        if (mAttached && mController != null) mController.onDetach();
        if (mController != null) mController.setHierarchy(null);
        mController = controller;
        if (controller != null) {
            controller.setHierarchy(mHierarchy);
            if (mAttached) controller.onAttach();
        }
    }

    public DraweeController getController() {
        return mController;
    }

    /**
     * This stub accepts null and passes it on to the controller; Fresco throws a
     * NullPointerException for a null hierarchy.
     */
    public void setHierarchy(DH hierarchy) {
        mHierarchy = hierarchy;
        if (mController != null) mController.setHierarchy(hierarchy);
    }

    /**
     * Gives null when no hierarchy is set, where Fresco throws a NullPointerException.
     */
    public DH getHierarchy() {
        return mHierarchy;
    }

    public Drawable getTopLevelDrawable() {
        return mHierarchy == null ? null : mHierarchy.getTopLevelDrawable();
    }
}
