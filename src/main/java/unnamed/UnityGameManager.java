package unnamed;

import android.content.SharedPreferences;

/**
 * The Unity game feature as the settings screen sees it: whether the game can run on this build
 * and the user's on/off switch for it (0 = never set, 1 = on, 2 = off), kept per user.
 */
public class UnityGameManager {
    private static final String KEY_SWITCH = "unity_game_switch";
    private static final UnityGameManager INSTANCE = new UnityGameManager();

    private UnityGameManager() {
    }

    public static UnityGameManager getInstance() {
        return INSTANCE;
    }

    /**
     * The game needs the Unity engine; this build carries only the engine's stand-in
     * (stubs/com/unity3d/player), which renders nothing, so the game is not offered.
     */
    public boolean isGameEnabled() {
        return false;
    }

    public int getSwitchStatus() {
        return prefs().getInt(KEY_SWITCH + UserPreferences.getUserId(), 0);
    }

    public void setSwitchStatus(int status) {
        prefs().edit().putInt(KEY_SWITCH + UserPreferences.getUserId(), status).apply();
    }

    /** The shared Unity player (the game page passes touches to it); null until a scene view put it up. */
    public com.unity3d.player.UnityPlayer getUnityPlayer() {
        return com.unity3d.view.UnityScenesLoadManager.getInstance(ContextProvider.appContext()).getUnityPlayer();
    }

    private static SharedPreferences prefs() {
        return UserPreferences.getSharedPreferences();
    }
}
