package unnamed;

import androidx.annotation.NonNull;
import com.aig.ludoup.R;
import com.ixdevex.uplive.live.dc.holder.pop.more.GroupMoreBtn;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreBtn;
import com.ixdevex.uplive.live.dc.holder.pop.more.LiveMoreType;

import java.util.LinkedHashMap;
import java.util.Map;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\t\u0010\nR%\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00040\u00028\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0005\u0010\u0006\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u000b"}, d2 = {"Lc3;", "", "", "Lcom/ixdevex/uplive/live/dc/holder/pop/more/LiveMoreType;", "Lui1;", "moreBtns", "Ljava/util/Map;", "a", "()Ljava/util/Map;", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public final class LiveMoreMenuConfig {
    @NonNull
    public static final LiveMoreMenuConfig INSTANCE = new LiveMoreMenuConfig();
    @NonNull
    private static final Map<LiveMoreType, LiveMoreBtn> moreBtns = new LinkedHashMap<>();

    private LiveMoreMenuConfig() {
    }

    static {
        moreBtns.put(LiveMoreType.FieldControl, new LiveMoreBtn(LiveMoreType.FieldControl, R.string.live_room_admin_title, R.mipmap.chatroom_admin_icon, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.EditTitle, new LiveMoreBtn(LiveMoreType.EditTitle, R.string.roomtitle_modify, R.mipmap.live_icon_title, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.Wallpaper, new LiveMoreBtn(LiveMoreType.Wallpaper, R.string.live_wallpaper, R.mipmap.live_more_icon_wallpaper, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.Chat, new LiveMoreBtn(LiveMoreType.Chat, R.string.live_chat_more_text, R.mipmap.live_more_icon_chat, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.MyRoom, new LiveMoreBtn(LiveMoreType.MyRoom, R.string.more_my_room_170, R.mipmap.icon_live_my_home, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.VoiceOpen, new LiveMoreBtn(LiveMoreType.VoiceOpen, R.string.live_more_voice, R.mipmap.live_voice_open_new, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.VoiceClose, new LiveMoreBtn(LiveMoreType.VoiceClose, R.string.live_more_voice, R.mipmap.live_voice_close_new, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.Share, new LiveMoreBtn(LiveMoreType.Share, R.string.live_chat_more_share, R.mipmap.live_more_icon_share, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.Translation, new LiveMoreBtn(LiveMoreType.Translation, R.string.live_more_translate, R.mipmap.live_drawer_icon_translation, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.LiveRoomSettings, new LiveMoreBtn(LiveMoreType.LiveRoomSettings, R.string.gift_settings, R.mipmap.live_icon_gift_set, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.ScreenRecording, new LiveMoreBtn(LiveMoreType.ScreenRecording, R.string.live_more_record, R.mipmap.live_more_icon_record, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.Locking, new LiveMoreBtn(LiveMoreType.Locking, R.string.live_scroll_unlock, R.mipmap.live_more_icon_lock, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.UNLocking, new LiveMoreBtn(LiveMoreType.UNLocking, R.string.live_scroll_lock, R.mipmap.live_more_icon_unlock, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.Minimize, new LiveMoreBtn(LiveMoreType.Minimize, R.string.minimize, R.mipmap.live_pop_icon_minimize, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.AudioMode, new LiveMoreBtn(LiveMoreType.AudioMode, R.string.audio_mode, R.mipmap.live_drawer_icon_microphone_s, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.VideoMode, new LiveMoreBtn(LiveMoreType.VideoMode, R.string.video_mode, R.mipmap.live_drawer_icon_live, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.RoomRefresh, new LiveMoreBtn(LiveMoreType.RoomRefresh, R.string.more_btn_refresh, R.mipmap.live_more_icon_refresh, GroupMoreBtn.Tool));
        moreBtns.put(LiveMoreType.Expression, new LiveMoreBtn(LiveMoreType.Expression, R.string.emoji, R.mipmap.live_more_icon_emoj, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.ShareRedEnvelopes, new LiveMoreBtn(LiveMoreType.ShareRedEnvelopes, R.string.share_packet_title, R.mipmap.live_drawer_icon_package, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.Manor, new LiveMoreBtn(LiveMoreType.Manor, R.string.manor, R.mipmap.icon_live_farm, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.Game, new LiveMoreBtn(LiveMoreType.Game, R.string.competition_live_list, R.mipmap.live_icon_more_crowdfunding, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.LuckyGift, new LiveMoreBtn(LiveMoreType.LuckyGift, R.string.lucky_gift, R.mipmap.ic_live_drawer_lucky, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.TrueLoveGroup, new LiveMoreBtn(LiveMoreType.TrueLoveGroup, R.string.fansgroup, R.mipmap.live_card_pop_fans, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.Family, new LiveMoreBtn(LiveMoreType.Family, R.string.family, R.mipmap.live_card_pop_family, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.OpenGuard, new LiveMoreBtn(LiveMoreType.OpenGuard, R.string.live_more_guard, R.mipmap.live_drawer_icon_guard, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.ExclusiveMember, new LiveMoreBtn(LiveMoreType.ExclusiveMember, R.string.membership, R.mipmap.live_card_pop_mvp, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.VIPPrivileges, new LiveMoreBtn(LiveMoreType.VIPPrivileges, R.string.live_more_vip, R.mipmap.live_card_pop_vip, GroupMoreBtn.Play));
        moreBtns.put(LiveMoreType.Message, new LiveMoreBtn(LiveMoreType.Message, R.string.message, R.mipmap.live_icon_im_new, GroupMoreBtn.Other));
        moreBtns.put(LiveMoreType.PrivateLetter, new LiveMoreBtn(LiveMoreType.PrivateLetter, R.string.privatemessage, R.mipmap.live_icon_message, GroupMoreBtn.Other));
        moreBtns.put(LiveMoreType.RegicideBroadcast, new LiveMoreBtn(LiveMoreType.RegicideBroadcast, R.string.loud_speak_name, R.mipmap.live_drawer_icon_broadcast, GroupMoreBtn.Other));
        moreBtns.put(LiveMoreType.TaskCenter, new LiveMoreBtn(LiveMoreType.TaskCenter, R.string.task_center, R.mipmap.live_card_pop_task, GroupMoreBtn.Other));
        moreBtns.put(LiveMoreType.Car, new LiveMoreBtn(LiveMoreType.Car, R.string.live_more_car, R.mipmap.live_drawer_icon_car, GroupMoreBtn.Other));
        moreBtns.put(LiveMoreType.PropsMall, new LiveMoreBtn(LiveMoreType.PropsMall, R.string.prop_mall, R.mipmap.live_card_pop_shop, GroupMoreBtn.Other));
        moreBtns.put(LiveMoreType.Backpack, new LiveMoreBtn(LiveMoreType.Backpack, R.string.gift_type_backpack, R.mipmap.live_icon_open_backpack, GroupMoreBtn.Other));
    }

    @NonNull
    public final Map<LiveMoreType, LiveMoreBtn> getMoreBtns() {
        return moreBtns;
    }
}
