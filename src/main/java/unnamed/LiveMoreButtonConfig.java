package unnamed;

import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreBtnScenes;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.n;

import static com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType.*;

@kotlin.Metadata(
        bv = {1, 0, 3},
        d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\t\u0010\nR%\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00040\u00028\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0005\u0010\u0006\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u000b"},
        d2 = {"Lc73;", "", "", "Lcom/ixdevex/uplive/live/dc/holder/pop/more/LiveMoreBtnScenes;", "Lb73;", "moreBtn", "Ljava/util/Map;", "a", "()Ljava/util/Map;", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"},
        k = 1,
        mv = {1, 5, 1}
)
public final class LiveMoreButtonConfig {
    @bc2
    private static final Map<LiveMoreBtnScenes, LiveMoreButtons> buttonsByScene;
    @bc2
    public static final LiveMoreButtonConfig INSTANCE;

    @bc2
    public final Map<LiveMoreBtnScenes, LiveMoreButtons> getButtonsByScene() {
        return buttonsByScene;
    }

    private LiveMoreButtonConfig() {
    }

    static {
        LiveMoreButtonConfig instance = new LiveMoreButtonConfig();
        INSTANCE = instance;
        buttonsByScene = (Map) (new LinkedHashMap());
        buttonsByScene.put(LiveMoreBtnScenes.MultiLiveRoomOwner, new LiveMoreButtons(n.P(new LiveMoreType[]{FieldControl, EditTitle, Wallpaper, Chat, MyRoom, Share, VoiceOpen, LiveRoomSettings, ScreenRecording}), n.P(new LiveMoreType[]{Manor, Game, TrueLoveGroup, Family, ExclusiveMember, VIPPrivileges}), n.P(new LiveMoreType[]{TaskCenter, PropsMall, Backpack})));
        buttonsByScene.put(LiveMoreBtnScenes.MultiLiveRoomUser, new LiveMoreButtons(n.P(new LiveMoreType[]{Translation, ScreenRecording, Locking, Minimize, LiveRoomSettings, RoomRefresh}), n.P(new LiveMoreType[]{Manor, LuckyGift, ShareRedEnvelopes, TrueLoveGroup, Family, OpenGuard, ExclusiveMember, VIPPrivileges}), n.P(new LiveMoreType[]{PrivateLetter, Message, RegicideBroadcast, TaskCenter, Car, PropsMall, Backpack})));
        buttonsByScene.put(LiveMoreBtnScenes.MultiLiveRoomLian, new LiveMoreButtons(n.P(new LiveMoreType[]{Share, Translation, ScreenRecording, Locking, Minimize, LiveRoomSettings, RoomRefresh}), n.P(new LiveMoreType[]{Manor, Game, LuckyGift, Expression, ShareRedEnvelopes, TrueLoveGroup, Family, OpenGuard, ExclusiveMember, VIPPrivileges}), n.P(new LiveMoreType[]{PrivateLetter, RegicideBroadcast, TaskCenter, Car, PropsMall, Backpack})));
        final LiveMoreButtons  config = new LiveMoreButtons(n.P(new LiveMoreType[]{Translation, LiveRoomSettings, ScreenRecording, Locking, Minimize, AudioMode}), n.P(new LiveMoreType[]{Manor, Game, LuckyGift, ShareRedEnvelopes, TrueLoveGroup, Family, OpenGuard, ExclusiveMember, VIPPrivileges}), n.P(new LiveMoreType[]{PrivateLetter, RegicideBroadcast, TaskCenter, Car, PropsMall, Backpack}));

        config.getMarkedTypes().add(Translation);

        buttonsByScene.put(LiveMoreBtnScenes.LiveRoom, config);

    }
}
