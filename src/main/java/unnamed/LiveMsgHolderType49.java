package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A gift-like row of the room (message types 1 gift, 44 lucky red packet, 49 teenage notice, 60 expanded gift): the sender's name and the text. */
public class LiveMsgHolderType49 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType49(LiveManager manager) {
        super(manager);
    }
}
