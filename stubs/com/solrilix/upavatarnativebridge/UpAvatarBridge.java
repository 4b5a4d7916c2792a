// Stand-in for the maker's avatar bridge to the native Unity avatar engine (not rebuilt here): keeps the listeners and the avatar data the app hands over; no engine runs, so no listener is called.
package com.solrilix.upavatarnativebridge;

import java.util.HashMap;
import java.util.Map;

public final class UpAvatarBridge {
    private static final Map<Class<?>, Object> listeners = new HashMap<>();
    private static final Map<Integer, byte[]> hostCustomizationData = new HashMap<>();
    private static final Map<Integer, byte[]> hostLiveInfo = new HashMap<>();
    private static byte[] userCustomizationData = new byte[0];
    private static byte[] localLiveInfo = new byte[0];
    private static int localHostIndex;

    public interface AnimationPlayListener {
        void OnAnimationPlayed(String animationKey, boolean isSucceeded, int index);
    }

    public interface AvatarGenerateListener {
        void OnAvatarGenerate(byte[] avatarData, String avatarResPath);
    }

    public interface AvatarItemUsedListener {
        void OnAvatarItemUsed(String itemKey, boolean isSucceeded);
        void OnAvatarItemStripped(String itemKey, boolean isSucceeded);
    }

    public interface AvatarLiveListener {
        void onAvatarLiveInfoUpdate(byte[] data);
    }

    public interface AvatarLoadListener {
        void OnAvatarLoaded(boolean isSucceeded, int index);
        void onAvatarCustomizationDataUpdate(boolean isSucceeded);
    }

    public interface DetectedFaceCountListener {
        void OnDetectedFaceCountUpdate(int count);
    }

    public interface ExpressionUnavailableListener {
        void OnExpressionUnavailable();
    }

    public interface FaceEditListener {
        void OnRedoCountUpdate(int count);
        void OnUndoCountUpdate(int count);
    }

    public interface HostLiveInfoUpdateListener {
        void OnAllHostLiveInfoUpdate(byte[] data);
    }

    public interface LiveControlListener {
        void OnAvatarClicked(int index);
        void OnAvatarRotate();
        void OnCameraPan();
        void OnCameraZoom();
    }

    public interface MainCameraFrameRenderCallback {
        void onMainCameraFrameRender(int textureId, int width, int height);
    }

    public interface OnUserAvatarCustomizationSavedListener {
        void onUserAvatarCustomizationSaved(int gender);
    }

    public interface ScreenCaptureListener {
        void OnScreenCaptured(String path);
    }

    public static synchronized void nativeSetAnimationPlayCallback(AnimationPlayListener listener) {
        listeners.put(AnimationPlayListener.class, listener);
    }

    public static synchronized void nativeSetAvatarGenerateListener(AvatarGenerateListener listener) {
        listeners.put(AvatarGenerateListener.class, listener);
    }

    public static synchronized void nativeSetAvatarItemUsedCallback(AvatarItemUsedListener listener) {
        listeners.put(AvatarItemUsedListener.class, listener);
    }

    public static synchronized void nativeSetAvatarLiveInfoUpdateListener(AvatarLiveListener listener) {
        listeners.put(AvatarLiveListener.class, listener);
    }

    public static synchronized void nativeSetAvatarLoadListener(AvatarLoadListener listener) {
        listeners.put(AvatarLoadListener.class, listener);
    }

    public static synchronized void nativeSetDetectedFaceCountListener(DetectedFaceCountListener listener) {
        listeners.put(DetectedFaceCountListener.class, listener);
    }

    public static synchronized void nativeSetExpressionUnavailableListener(ExpressionUnavailableListener listener) {
        listeners.put(ExpressionUnavailableListener.class, listener);
    }

    public static synchronized void setFaceEditListener(FaceEditListener listener) {
        listeners.put(FaceEditListener.class, listener);
    }

    public static synchronized void nativeRegisterAllHostLiveInfoUpdateCallback(HostLiveInfoUpdateListener listener) {
        listeners.put(HostLiveInfoUpdateListener.class, listener);
    }

    public static synchronized void nativeSetLiveControlListener(LiveControlListener listener) {
        listeners.put(LiveControlListener.class, listener);
    }

    public static synchronized void nativeSetMainCameraFrameRenderCallback(MainCameraFrameRenderCallback listener) {
        listeners.put(MainCameraFrameRenderCallback.class, listener);
    }

    public static synchronized void setOnUserAvatarCustomizationSavedListener(OnUserAvatarCustomizationSavedListener listener) {
        listeners.put(OnUserAvatarCustomizationSavedListener.class, listener);
    }

    public static synchronized void setOnScreenCaptureSavedListener(ScreenCaptureListener listener) {
        listeners.put(ScreenCaptureListener.class, listener);
    }

    public static synchronized void nativeSetUserAvatarCustomizationData(byte[] data) {
        userCustomizationData = data == null ? new byte[0] : data.clone();
    }

    /** The data last handed to the engine for the user's own avatar. */
    public static synchronized byte[] nativeGetUserAvatarCustomizationData() {
        return userCustomizationData.clone();
    }

    public static synchronized void nativeSetHostAvatarCustomizationData(byte[] data, int index) {
        hostCustomizationData.put(index, data);
    }

    public static synchronized void nativeSetHostAvatarLiveInfo(byte[] data, int index) {
        hostLiveInfo.put(index, data);
    }

    public static synchronized void nativeSetLocalAvatarLiveInfo(byte[] data) {
        localLiveInfo = data;
    }

    public static synchronized void nativeSetLocalHostIndex(int index) {
        localHostIndex = index;
    }

    public static void nativeGeneralRecieveMessage(int type, byte[] data) {
    }
}
