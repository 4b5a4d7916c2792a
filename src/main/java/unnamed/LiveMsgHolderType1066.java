package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A local room row (message type 1066): the sender's name and the text. */
public class LiveMsgHolderType1066 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType1066(LiveManager manager) {
        super(manager);
    }
}
