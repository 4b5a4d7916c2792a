package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

/** A like or room-type change row (message types 2 and 54): the sender's name and the text. */
public class LiveMsgHolderType2 extends LiveMsgChatBaseHolder {

    public LiveMsgHolderType2(LiveManager manager) {
        super(manager);
    }
}
