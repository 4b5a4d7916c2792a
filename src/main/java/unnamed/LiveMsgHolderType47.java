package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A Ferrari (car) entrance row (message type 47): the sender's name and the text. */
public class LiveMsgHolderType47 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType47(LiveManager manager) {
        super(manager);
    }
}
