package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A room dialog row (message type 40): the sender's name and the text. */
public class LiveMsgHolderType40 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType40(LiveManager manager) {
        super(manager);
    }
}
