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

    /**
     * The initializer runs before the constructor body, so the two-argument constructor overrides
     * it. The one-argument constructor therefore yields a leave message.
     */
    private boolean isAuthorLeave = true;

    @Override
    public void bindMessage(ChatMessage message) {
        super.bindMessage(message);
    }

    @Override
    public String getContentText() {
        try {
            // A non-null extra must be an Integer string resource id. Any failure is caught and
            // falls back to the leave or back text.
            if (chatMessage.getExtra() != null) {
                int resId = (Integer) chatMessage.getExtra();
                return getManager().getString(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isAuthorLeave) {
            return getManager().getString(com.aig.ludoup.R.string.live_author_leave);
        }
        return getManager().getString(com.aig.ludoup.R.string.live_author_back);
    }

    @Override
    public String getNameText() {
        return "";
    }
}
