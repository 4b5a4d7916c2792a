/*
 * Fixed table of which LiveMoreType buttons each LiveMoreBtnScenes scene gets, built once in the
 * static block. Each ScenesBtn takes three ordered lists, and the LiveRoom entry also marks
 * Translation. Callers read the table through INSTANCE.getButtonsByScene().
 */
package unnamed;

import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreBtnScenes;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ixdevex.uplive.live.dc.holder.pop.more.ScenesBtn;

import java.util.Arrays;

import static com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType.*;

public final class LiveMoreButtonConfig {
    /**
     * Keyed by scene; insertion order, which the LinkedHashMap keeps, is MultiLiveRoomOwner,
     * MultiLiveRoomUser, MultiLiveRoomLian, LiveRoom.
     */
    private static final Map<LiveMoreBtnScenes, ScenesBtn> buttonsByScene;
    public static final LiveMoreButtonConfig INSTANCE;

    /**
     * Returns the static map itself, not a copy, so any change a caller makes is seen by every
     * other caller.
     */
    public final Map<LiveMoreBtnScenes, ScenesBtn> getButtonsByScene() {
        return buttonsByScene;
    }

    private LiveMoreButtonConfig() {
    }

    static {
        LiveMoreButtonConfig instance = new LiveMoreButtonConfig();
        INSTANCE = instance;
        buttonsByScene = (Map) (new LinkedHashMap());
        // The order inside each list is kept as written; Arrays.asList gives fixed-size lists.
        buttonsByScene.put(LiveMoreBtnScenes.MultiLiveRoomOwner, new ScenesBtn(Arrays.asList(new LiveMoreType[]{FieldControl, EditTitle, Wallpaper, Chat, MyRoom, Share, VoiceOpen, LiveRoomSettings, ScreenRecording}), Arrays.asList(new LiveMoreType[]{Manor, Game, TrueLoveGroup, Family, ExclusiveMember, VIPPrivileges}), Arrays.asList(new LiveMoreType[]{TaskCenter, PropsMall, Backpack})));
        buttonsByScene.put(LiveMoreBtnScenes.MultiLiveRoomUser, new ScenesBtn(Arrays.asList(new LiveMoreType[]{Translation, ScreenRecording, Locking, Minimize, LiveRoomSettings, RoomRefresh}), Arrays.asList(new LiveMoreType[]{Manor, LuckyGift, ShareRedEnvelopes, TrueLoveGroup, Family, OpenGuard, ExclusiveMember, VIPPrivileges}), Arrays.asList(new LiveMoreType[]{PrivateLetter, Message, RegicideBroadcast, TaskCenter, Car, PropsMall, Backpack})));
        buttonsByScene.put(LiveMoreBtnScenes.MultiLiveRoomLian, new ScenesBtn(Arrays.asList(new LiveMoreType[]{Share, Translation, ScreenRecording, Locking, Minimize, LiveRoomSettings, RoomRefresh}), Arrays.asList(new LiveMoreType[]{Manor, Game, LuckyGift, Expression, ShareRedEnvelopes, TrueLoveGroup, Family, OpenGuard, ExclusiveMember, VIPPrivileges}), Arrays.asList(new LiveMoreType[]{PrivateLetter, RegicideBroadcast, TaskCenter, Car, PropsMall, Backpack})));
        // The LiveRoom entry is built into a local first so its marked types can be changed before
        // it is put in the map.
        final ScenesBtn  config = new ScenesBtn(Arrays.asList(new LiveMoreType[]{Translation, LiveRoomSettings, ScreenRecording, Locking, Minimize, AudioMode}), Arrays.asList(new LiveMoreType[]{Manor, Game, LuckyGift, ShareRedEnvelopes, TrueLoveGroup, Family, OpenGuard, ExclusiveMember, VIPPrivileges}), Arrays.asList(new LiveMoreType[]{PrivateLetter, RegicideBroadcast, TaskCenter, Car, PropsMall, Backpack}));

        // Only the LiveRoom scene gets a marked type here; the three multi-room scenes keep
        // whatever ScenesBtn sets up by itself.
        config.getMarkedTypes().add(Translation);

        buttonsByScene.put(LiveMoreBtnScenes.LiveRoom, config);

    }
}
