// Stand-in for the Unity player view (the Unity engine is not rebuilt here): an empty view that takes messages and touches and renders nothing.
package com.unity3d.player;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    /** Messages go to objects in the Unity scene; with no engine here they reach nobody. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
    }

    public void resetParamsIfNeed() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void detachFromParentView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** No GL context: nothing is rendered. */
    public EGLContext getEglContext() {
        return null;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
