/*
 * Shows a chat line when the host leaves or returns. If the message's extra holds a string
 * resource id, that string is used; otherwise isAuthorLeave picks between the leave and back
 * texts. The flag defaults to true when the one-argument constructor is used. getText always
 * returns an empty string.
 */
package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

//主播离开/回来的聊天消息
public class LiveLeaveMsgHolder extends LiveMsgChatBaseHolder {

    public LiveLeaveMsgHolder(LiveManager liveManager, boolean isLeave) {
        super(liveManager);
        isAuthorLeave = isLeave;
    }

    public LiveLeaveMsgHolder(LiveManager liveManager) {
        super(liveManager);
    }

    private boolean isAuthorLeave = true;

    @Override
    public void bind(ChatMessage message) {
        super.bind(message);
    }

    @Override
    public String getCustomizeText() {
        try {
            if (model.getExtra() != null) {
                // An extra that is not an Integer throws a ClassCastException here. It is caught
                // and printed, and the text then falls back to the flag.
                int resId = (Integer) model.getExtra();
                return manager.getString(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isAuthorLeave) {
            return manager.getString(com.aig.ludoup.R.string.live_author_leave);
        }
        return manager.getString(com.aig.ludoup.R.string.live_author_back);
    }

    @Override
    public String getText(int type) {
        return "";
    }
}
