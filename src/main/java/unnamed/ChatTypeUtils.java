package unnamed;

import android.text.TextUtils;

/**
 * The H5 game page's rules: which game types load the downloaded local package, how the page is
 * laid out, and the names of the JS functions the app calls on the page.
 */
public class ChatTypeUtils {

    /** The game modes GameWebFragment opens; all but the activity page run from the local package. */
    private static final String[] LOCAL_GAME_TYPES = {"jump_type_match", "jump_type_face", "jump_type_shop",
            "jump_type_rank", "jump_type_battle_pass", "jump_type_vip_room", "jump_type_rice"};

    public static boolean isLocalGame(String gameType) {
        for (String type : LOCAL_GAME_TYPES) {
            if (type.equals(gameType)) {
                return true;
            }
        }
        return false;
    }

    /** 1 (full screen, no title bar) for every game page, 0 when there is no game type. */
    public static int displayModeOf(String gameType) {
        return TextUtils.isEmpty(gameType) ? 0 : 1;
    }

    public static String getBackPressMethod() {
        return "onBackPressed";
    }

    public static String getUnreadCountMethod() {
        return "onUnreadCount";
    }

    public static String getShowChatMethod() {
        return "onShowChat";
    }

    public static String getGameUserMethod() {
        return "onGameUsers";
    }

    public static String getVolumeMethod() {
        return "onVolume";
    }
}
