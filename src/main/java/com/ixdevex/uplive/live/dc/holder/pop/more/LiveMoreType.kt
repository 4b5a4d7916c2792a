package com.ixdevex.uplive.live.dc.holder.pop.more

/** Each button the live room's more menu can show (AllMoreBtn holds its label, icon and group). */
enum class LiveMoreType {
    FieldControl, EditTitle, Wallpaper, Chat, MyRoom, VoiceOpen, VoiceClose, Share, Translation,
    LiveRoomSettings, ScreenRecording, Locking, UNLocking, Minimize, AudioMode, VideoMode, RoomRefresh,
    Expression, ShareRedEnvelopes, Manor, Game, LuckyGift, TrueLoveGroup, Family, OpenGuard,
    ExclusiveMember, VIPPrivileges, Message, PrivateLetter, RegicideBroadcast, TaskCenter, Car,
    PropsMall, Backpack, FloatWindowSetting
}
