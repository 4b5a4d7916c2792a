package com.ixdevex.uplive.live.dc.holder.pop.more

/** The rooms and roles whose more menus list different buttons. */
enum class LiveMoreBtnScenes {
    LiveRoom, MultiLiveRoomOwner, MultiLiveRoomUser, MultiLiveRoomLian
}
