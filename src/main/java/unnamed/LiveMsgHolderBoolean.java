package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/**
 * A co-host text row: message type 27 in a multi-live room (multiLive true) or 28 in a 1v1 room
 * (false), as LiveShowDc builds them; the sender's name and the text.
 */
public class LiveMsgHolderBoolean extends LiveMsgChatBaseHolder {
    public final boolean multiLive;

    public LiveMsgHolderBoolean(LiveManager manager, boolean multiLive) {
        super(manager);
        this.multiLive = multiLive;
    }
}
