// Stand-in for the maker's Unity scene module (the Unity engine is not rebuilt here): owns the one shared Unity player and the scene asked of it.
package com.unity3d.view;

import android.content.Context;

import com.unity3d.model.UnityAvatarScenesInfo;
import com.unity3d.player.UnityPlayer;

public class UnityScenesLoadManager {
    private static UnityScenesLoadManager instance;
    private final Context context;
    private UnityPlayer unityPlayer;
    private UnityAvatarScenesInfo loadedScenes;
    private Object onAvatarLoadListener;

    private UnityScenesLoadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UnityScenesLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UnityScenesLoadManager(context);
        }
        return instance;
    }

    public UnityPlayer getUnityPlayer() {
        return unityPlayer;
    }

    public void initUnityPlayer() {
        if (unityPlayer == null) {
            unityPlayer = new UnityPlayer(context);
        }
    }

    public void loadUnityAvatarScenes(UnityAvatarScenesInfo info) {
        loadedScenes = info;
    }

    public void setOnAvatarLoadListener(Object listener) {
        onAvatarLoadListener = listener;
    }
}
