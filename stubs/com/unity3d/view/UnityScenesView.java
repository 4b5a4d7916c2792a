// Stand-in for the maker's Unity scene module (the Unity engine is not rebuilt here): a view that puts the shared Unity player into itself and asks it for a scene.
package com.unity3d.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.model.UnityScenesInfo;
import com.unity3d.player.UnityPlayer;

public class UnityScenesView extends FrameLayout {
    public String logTag = "UnityScenesView";
    public UnityScenesLoadManager mScenesLoadManager;
    public UnityPlayer mUnityPlayer;
    public UnityScenesInfo mScenesInfo;
    public boolean hasAddUnityPlayer;
    private boolean canShowCurScenesFrame;
    private OnTouchListener scenesTouchListener;

    /** The tag its logs (and a subclass's requests) go under. */
    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public UnityScenesView(Context context) {
        this(context, null);
    }

    public UnityScenesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnityScenesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScenesLoadManager = UnityScenesLoadManager.getInstance(context);
    }

    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }

    public void setUnityScenesInfo(UnityScenesInfo info) {
        mScenesInfo = info;
    }

    public void setCanShowCurScenesFrame(boolean canShow) {
        canShowCurScenesFrame = canShow;
    }

    public void setOnScenesTouchListener(OnTouchListener listener) {
        scenesTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scenesTouchListener != null && scenesTouchListener.onTouch(this, event) || super.onTouchEvent(event);
    }

    public boolean injectEvent(MotionEvent event) {
        return mUnityPlayer != null && mUnityPlayer.injectEvent(event);
    }

    /** Shows the player once there is a scene to load, then loads it. */
    public void onResume() {
        if (!hasAddUnityPlayer && mScenesInfo != null) {
            hasAddUnityPlayer = true;
            registerListener();
            loadUnityScenes();
        }
    }

    public void onPause() {
    }

    /** Takes the shared player out of this view. */
    public void onRelease() {
        unregisterListener();
        if (hasAddUnityPlayer) {
            if (mUnityPlayer != null && mUnityPlayer.getParent() == this) {
                removeView(mUnityPlayer);
            }
            mUnityPlayer = null;
            hasAddUnityPlayer = false;
            onUnityPlayerRemoved();
        }
    }

    /** Adds the shared player; subclasses ask it for their scene. */
    public void loadUnityScenes() {
        if (mUnityPlayer == null) {
            mScenesLoadManager.initUnityPlayer();
            mUnityPlayer = mScenesLoadManager.getUnityPlayer();
        }
        mUnityPlayer.detachFromParentView();
        addView(mUnityPlayer, 0);
    }

    /** Loads the current scene again (after its resources or data changed), when the player is in this view. */
    public void reloadCurUnityScenes() {
        if (hasAddUnityPlayer && mScenesInfo != null) {
            loadUnityScenes();
        }
    }

    /** The scene as it is on screen now (this view drawn into a bitmap); null before it has a size. */
    public Bitmap getCurScenesFrame() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        return frame;
    }

    public void onUnityPlayerRemoved() {
    }

    public void registerListener() {
    }

    public void unregisterListener() {
    }

    /** The engine's last frame stands in for the scene while it loads; with no engine there is none, so the player itself is shown or hidden. */
    public void showOrHideCurScenesFrame(boolean show) {
        if (mUnityPlayer != null && canShowCurScenesFrame) {
            mUnityPlayer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
