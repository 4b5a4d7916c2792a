package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A kick row (message type 52): the sender's name and the text. */
public class LiveMsgHolderType52 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType52(LiveManager manager) {
        super(manager);
    }
}
