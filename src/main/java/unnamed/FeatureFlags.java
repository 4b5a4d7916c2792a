package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.conference.SdkParams;
import com.ixdevex.uplive.live.model.FloatAnchorModel;
import com.ixdevex.uplive.live.stream.IStreamSdkManagerInterface;
import com.ixdevex.uplive.live.stream.StreamConfigModel;
import com.ixdevex.uplive.model.db.FollowHintRecord;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide live switches and state: stream settings, the floating-window room, room-list
 * layout switches, and the per-anchor "follow before leaving" hint record.
 */
public final class FeatureFlags {
    /** Source tag of a room opened from the async-PK panel. */
    public static final int FROM_ASYNC_PK = 12;
    private static final String PUSH_SDK_KEY = "push_sdk_type";

    /** The room shown in the floating window, and the live conference it plays. */
    public static final class FloatWindowModel {
        public IStreamSdkManagerInterface conference;
        public List<FloatAnchorModel> anchorList = new ArrayList<>();
        public SdkParams sdkParams;
        public TokenRefreshListener renewTokenManager;
        public int liveType;
        public long anchorId;
        public boolean isVoiceFlag;
        public boolean pkAnotherVoiceFlag = true;
        public String httpFlvUrl;
        public String fastFlvUrl;
        public String channelNameOrigin;
    }

    /** Stream settings of the current push/play (set when a stream object is created). */
    public static final class StreamConfig {
        private StreamConfigModel model;

        public void setConfigModel(StreamConfigModel model) {
            this.model = model;
        }

        public StreamConfigModel getConfigModel() {
            return model;
        }
    }

    public static FloatWindowModel floatWindowModel = new FloatWindowModel();
    /** The live conference of the room on screen (same shape as the floating one). */
    public static FloatWindowModel lc = new FloatWindowModel();
    public static FloatWindowModel liveInfo = lc;
    public static StreamConfig streamConfig = new StreamConfig();
    public static boolean streamObjectBusy;
    public static int audioSampleRate = 44100;
    public static int audioChannelCount = 1;
    public static long audioInputMaxSeconds;
    public static boolean isSdkLogin;
    public static boolean rtmpEnabled;
    public static boolean rtmpSwitched;

    public static boolean socialLiveEnabled = true;
    public static boolean socialEnabled = true;
    public static boolean gunHeroEnabled;
    public static boolean isNewStyle = true;
    public static boolean multiHintDisabled;
    public static boolean isGameRoomModeExtend;
    public static boolean isExpandedClose;
    public static boolean compactRecommendEntry;
    public static boolean recommendEntryEnabled = true;
    public static boolean chatRoomTranslucentBg;
    public static boolean isPermissionGranted;
    public static boolean pendingGiftRefresh;
    public static boolean hasWonPrize;
    public static boolean audioInputOpen;
    public static boolean living;
    public static boolean localSpeechRecognizer;
    public static boolean occStyle;
    public static boolean enabled = true;

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isAudioInputOpen() {
        return audioInputOpen;
    }

    public static boolean isLiving() {
        return living;
    }

    public static boolean isLocalSpeechRecognizer() {
        return localSpeechRecognizer;
    }

    public static boolean isOccStyle() {
        return occStyle;
    }

    public static boolean useIconOnlyRecommendEntry() {
        return compactRecommendEntry;
    }

    /** Hardware video encoding unless the user switched it off in the settings. */
    public static boolean hardwareEncode() {
        return UserSession.getPrefs().getBoolean("hardware_encode", true);
    }

    /** Voice input is blocked while a call holds the audio. */
    public static boolean isAudioInputBlocked(Context context) {
        if (context == null) return true;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() == AudioManager.MODE_IN_CALL;
    }

    public static int getPushSdkType(Context context) {
        return UserSession.getPrefs().getInt(PUSH_SDK_KEY, 0);
    }

    public static void setPushSdkType(Context context, int type) {
        UserSession.getPrefs().edit().putInt(PUSH_SDK_KEY, type).apply();
    }

    public static void copyText(Context context, String text) {
        if (context == null || text == null) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(LiveManager manager, String text) {
        copyText(manager == null ? null : manager.getContext(), text);
    }

    public static void copyToClipboard(LiveManager manager, String text) {
        copyText(manager, text);
    }

    /** VIP level from a label such as "vip3" (0 when it is no VIP label). */
    public static int getVipLevel(String label) {
        if (label == null || !label.toLowerCase().startsWith("vip")) return 0;
        try {
            return Integer.parseInt(label.substring(3).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Chat text of a user is shown unless the user is blocked. */
    public static boolean isShowable(Constant.UserInfo user) {
        return user != null && !UserSession.isBlockedUid(user.getUId());
    }

    /** Rooms of the "new" label: anchors who started within the last day. */
    public static boolean matchesLabel(LiveListModel model) {
        return model != null && model.isNewAnchor();
    }

    // ---- "follow before leaving" hint: one record per anchor, the day it was shown

    public static FollowHintRecord getFollowHintRecord(long anchorUid) {
        long time = UserSession.getPrefs().getLong("follow_hint_" + anchorUid, 0);
        return time == 0 ? null : new FollowHintRecord(anchorUid, time);
    }

    public static void markFollowHintShown(long anchorUid) {
        UserSession.getPrefs().edit().putLong("follow_hint_" + anchorUid, System.currentTimeMillis()).apply();
    }
}
