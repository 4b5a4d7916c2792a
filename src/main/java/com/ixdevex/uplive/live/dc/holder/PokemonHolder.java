package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.uplive.live.base.LiveRoomBase;
import unnamed.ChatMessage;

import unnamed.LiveManager;

/**
 * Keeps the room's current pet fight message (LiveRoomBase.onPokemonFightMessage); refresh hands
 * it to the room's messages again so the fight shows after the room redraws.
 */
public class PokemonHolder extends BaseLiveHolder {
    private final LiveRoomBase room;
    private ChatMessage fightMessage;

    public PokemonHolder(LiveManager manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
    }

    public void setFightMessage(ChatMessage msg) {
        this.fightMessage = msg;
    }

    public ChatMessage getFightMessage() {
        return fightMessage;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (fightMessage != null && room != null) {
            room.sendMessage2(fightMessage);
        }
    }
}
