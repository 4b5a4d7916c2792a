package unnamed

import com.ixdevex.uplive.live.chatroom.ChatRoomManager

/** The chat-room connection (ChatRoomManager) under the name the game room, avatar and player code use. */
typealias NetworkStatusManager = ChatRoomManager
