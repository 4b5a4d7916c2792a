package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A 1v1 text of the room (message type 29): the sender's name and the text. */
public class LiveMsgHolderType29 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType29(LiveManager manager) {
        super(manager);
    }
}
