package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A row the live holder handles (message types 4 and 31): the sender's name and the text. */
public class LiveMsgHolderType4 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType4(LiveManager manager) {
        super(manager);
    }
}
