/*
 * Holds one shared registry of every button the live room's more menu can show. Each button is
 * keyed by its LiveMoreType and carries a label string id, an icon id and a group (Tool, Play or
 * Other). The map is filled once, when the object is first accessed. mutableMapOf keeps insertion
 * order, so the order of assignments below is the order in which entries are iterated. A type with
 * no entry returns null from a lookup, and assigning an existing key again replaces the earlier
 * button.
 */
package com.ixdevex.uplive.live.dc.holder.pop.more

import com.ixdevex.uplive.live.R

/**
 * 全部的按钮
 */
object AllMoreBtn {

    /**
     * Each entry's type field repeats its map key; keep the two equal when adding or changing an
     * entry so that a button read from the values still knows its own key.
     */
    val moreBtns = mutableMapOf<LiveMoreType, LiveMoreBtn>().apply {
        this[LiveMoreType.FieldControl] = LiveMoreBtn(
            LiveMoreType.FieldControl,
            R.string.live_room_admin_title,
            R.mipmap.chatroom_admin_icon,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.EditTitle] = LiveMoreBtn(
            LiveMoreType.EditTitle,
            R.string.roomtitle_modify,
            R.mipmap.live_icon_title,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.Wallpaper] =
            LiveMoreBtn(
                LiveMoreType.Wallpaper,
                R.string.live_wallpaper,
                R.mipmap.live_more_icon_wallpaper,
                GroupMoreBtn.Tool
            )
        this[LiveMoreType.Chat] = LiveMoreBtn(
            LiveMoreType.Chat,
            R.string.live_chat_more_text,
            R.mipmap.live_more_icon_chat,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.MyRoom] = LiveMoreBtn(
            LiveMoreType.MyRoom,
            R.string.more_my_room_170,
            R.mipmap.icon_live_my_home,
            GroupMoreBtn.Tool
        )
        // VoiceOpen and VoiceClose share the same label and differ only by icon, so only the icon
        // tells the two states apart.
        this[LiveMoreType.VoiceOpen] = LiveMoreBtn(
            LiveMoreType.VoiceOpen,
            R.string.live_more_voice,
            R.mipmap.live_voice_open_new,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.VoiceClose] = LiveMoreBtn(
            LiveMoreType.VoiceClose,
            R.string.live_more_voice,
            R.mipmap.live_voice_close_new,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.Share] = LiveMoreBtn(
            LiveMoreType.Share,
            R.string.live_chat_more_share,
            R.mipmap.live_more_icon_share,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.Translation] = LiveMoreBtn(
            LiveMoreType.Translation,
            R.string.live_more_translate,
            R.mipmap.live_drawer_icon_translation,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.LiveRoomSettings] = LiveMoreBtn(
            LiveMoreType.LiveRoomSettings,
            R.string.gift_settings,
            R.mipmap.live_icon_gift_set,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.ScreenRecording] = LiveMoreBtn(
            LiveMoreType.ScreenRecording,
            R.string.live_more_record,
            R.mipmap.live_more_icon_record,
            GroupMoreBtn.Tool
        )

        // Locking takes the live_scroll_unlock string and UNLocking takes the live_scroll_lock
        // string; these two entries form a pair and should be edited together.
        this[LiveMoreType.Locking] = LiveMoreBtn(
            LiveMoreType.Locking,
            R.string.live_scroll_unlock,
            R.mipmap.live_more_icon_lock,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.UNLocking] = LiveMoreBtn(
            LiveMoreType.UNLocking,
            R.string.live_scroll_lock,
            R.mipmap.live_more_icon_unlock,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.Minimize] = LiveMoreBtn(
            LiveMoreType.Minimize,
            R.string.minimize,
            R.mipmap.live_pop_icon_minimize,
            GroupMoreBtn.Tool
        )
        // AudioMode and VideoMode are separate keys with their own strings and icons, both in the
        // Tool group.
        this[LiveMoreType.AudioMode] = LiveMoreBtn(
            LiveMoreType.AudioMode,
            R.string.audio_mode,
            R.mipmap.live_drawer_icon_microphone_s,
            GroupMoreBtn.Tool
        )
        this[LiveMoreType.VideoMode] = LiveMoreBtn(
            LiveMoreType.VideoMode,
            R.string.video_mode,
            R.mipmap.live_drawer_icon_live,
            GroupMoreBtn.Tool
        )

        // RoomRefresh ends the unbroken run of Tool entries; the entries after it switch to the
        // Play group.
        this[LiveMoreType.RoomRefresh] = LiveMoreBtn(
            LiveMoreType.RoomRefresh,
            R.string.more_btn_refresh,
            R.mipmap.live_more_icon_refresh,
            GroupMoreBtn.Tool
        )
        // The Play group begins here and runs through VIPPrivileges, ten entries in all.
        this[LiveMoreType.Expression] = LiveMoreBtn(
            LiveMoreType.Expression,
            R.string.emoji,
            R.mipmap.live_more_icon_emoj,
            GroupMoreBtn.Play
        )
        this[LiveMoreType.ShareRedEnvelopes] = LiveMoreBtn(
            LiveMoreType.ShareRedEnvelopes,
            R.string.share_packet_title,
            R.mipmap.live_drawer_icon_package,
            GroupMoreBtn.Play
        )

        this[LiveMoreType.Manor] = LiveMoreBtn(
            LiveMoreType.Manor,
            R.string.manor,
            R.mipmap.icon_live_farm,
            GroupMoreBtn.Play
        )
        this[LiveMoreType.Game] = LiveMoreBtn(
            LiveMoreType.Game,
            R.string.competition_live_list,
            R.mipmap.live_icon_more_crowdfunding,
            GroupMoreBtn.Play
        )

        this[LiveMoreType.LuckyGift] = LiveMoreBtn(
            LiveMoreType.LuckyGift,
            R.string.lucky_gift,
            R.mipmap.ic_live_drawer_lucky,
            GroupMoreBtn.Play
        )

        this[LiveMoreType.TrueLoveGroup] = LiveMoreBtn(
            LiveMoreType.TrueLoveGroup,
            R.string.fansgroup,
            R.mipmap.live_card_pop_fans,
            GroupMoreBtn.Play
        )

        this[LiveMoreType.Family] = LiveMoreBtn(
            LiveMoreType.Family,
            R.string.family,
            R.mipmap.live_card_pop_family,
            GroupMoreBtn.Play
        )
        this[LiveMoreType.OpenGuard] = LiveMoreBtn(
            LiveMoreType.OpenGuard,
            R.string.live_more_guard,
            R.mipmap.live_drawer_icon_guard,
            GroupMoreBtn.Play
        )
        this[LiveMoreType.ExclusiveMember] = LiveMoreBtn(
            LiveMoreType.ExclusiveMember,
            R.string.membership,
            R.mipmap.live_card_pop_mvp,
            GroupMoreBtn.Play
        )

        this[LiveMoreType.VIPPrivileges] = LiveMoreBtn(
            LiveMoreType.VIPPrivileges,
            R.string.live_more_vip,
            R.mipmap.live_card_pop_vip,
            GroupMoreBtn.Play
        )
        // The Other group begins here and runs through Backpack, seven entries in all.
        this[LiveMoreType.Message] = LiveMoreBtn(
            LiveMoreType.Message,
            R.string.message,
            R.mipmap.live_icon_im_new,
            GroupMoreBtn.Other
        )
        this[LiveMoreType.PrivateLetter] = LiveMoreBtn(
            LiveMoreType.PrivateLetter,
            R.string.privatemessage,
            R.mipmap.live_icon_message,
            GroupMoreBtn.Other
        )

        this[LiveMoreType.RegicideBroadcast] = LiveMoreBtn(
            LiveMoreType.RegicideBroadcast,
            R.string.loud_speak_name,
            R.mipmap.live_drawer_icon_broadcast,
            GroupMoreBtn.Other
        )
        this[LiveMoreType.TaskCenter] = LiveMoreBtn(
            LiveMoreType.TaskCenter,
            R.string.task_center,
            R.mipmap.live_card_pop_task,
            GroupMoreBtn.Other
        )
        this[LiveMoreType.Car] = LiveMoreBtn(
            LiveMoreType.Car,
            R.string.live_more_car,
            R.mipmap.live_drawer_icon_car,
            GroupMoreBtn.Other
        )
        this[LiveMoreType.PropsMall] = LiveMoreBtn(
            LiveMoreType.PropsMall,
            R.string.prop_mall,
            R.mipmap.live_card_pop_shop,
            GroupMoreBtn.Other
        )
        this[LiveMoreType.Backpack] = LiveMoreBtn(
            LiveMoreType.Backpack,
            R.string.gift_type_backpack,
            R.mipmap.live_icon_open_backpack,
            GroupMoreBtn.Other
        )

        // This Tool entry is inserted after every Other entry. When the values are filtered by
        // Tool in iteration order, it therefore comes 18th, after RoomRefresh, and not next to the
        // other Tool buttons. The whole map holds 35 entries: 18 Tool, 10 Play and 7 Other.
        this[LiveMoreType.FloatWindowSetting] = LiveMoreBtn(
            LiveMoreType.FloatWindowSetting,
            R.string.uplive930_small_window_4,
            R.mipmap.ludo_live_icon_minimize,
            GroupMoreBtn.Tool
        )
    }


}
