package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A room notice row (message type 33): the sender's name and the text. */
public class LiveMsgHolderType33 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType33(LiveManager manager) {
        super(manager);
    }
}
