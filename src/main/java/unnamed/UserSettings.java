package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.common.AppSettings;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's values that the live room and the social tab read, kept in UserSession,
 * plus the social tab's cached lives.
 */
public class UserSettings {
    public static List<LiveListModel> socialCacheList = new ArrayList<>();
    private static long lastGiftRoomId;

    public static GuardianResourceConfigs getGuardianConfig(int level) {
        return UserSession.getGuardianConfig(level);
    }

    public static long getUid() {
        return UserSession.getUid();
    }

    public static int getVipGrade() {
        return UserSession.getUserVipGrade();
    }

    public static void setGold(long gold) {
        UserSession.setGameCoins(gold);
    }

    public static void setDiamond(long diamond) {
        UserSession.setDiamond(diamond);
    }

    public static void setLastGiftRoomId(long roomId) {
        lastGiftRoomId = roomId;
    }

    /** The title of the room the user broadcasts in. */
    public static String getRoomTitle() {
        LiveListModel live = LiveBaseUtil.getLiveModel();
        return live != null && live.getRoomTitle() != null ? live.getRoomTitle() : "";
    }

    /** The share page of the room the user broadcasts in. */
    public static String getRoomUrl() {
        return APIConfigs.getMyRoomUrl(LiveBaseUtil.roomId);
    }

    /** The name of the anchor of the room being watched. */
    public static String getAnchorName(RoomInfoModel room) {
        LiveListModel live = LiveBaseUtil.getLiveModel();
        return live != null && live.getUserName() != null ? live.getUserName() : "";
    }

    public static boolean isTestMode() {
        return BuildVariant.isTestEnv();
    }

    public static boolean isMultiRecommendEnabled() {
        return AppSettings.needShowMultiRecommend();
    }

    public static void onMultiRecommendDismissed() {
        AppSettings.setMultiRecommendShown();
    }

    public static String getSocialStartPhoto() {
        return UserSession.getUserAvatar();
    }
}
