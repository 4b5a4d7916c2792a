package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A local room row (message type 1002): the sender's name and the text. */
public class LiveMsgHolderType1002 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType1002(LiveManager manager) {
        super(manager);
    }
}
