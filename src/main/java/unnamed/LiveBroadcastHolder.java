package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

public class LiveBroadcastHolder extends LiveMsgChatBaseHolder {
    public ConnectorUser.UserBroadcast userBroadcast;


    public LiveBroadcastHolder(LiveManager m) {
        super(m);
    }

    @Override
    public void setData(ChatMessage item) {
        // A payload that is not a broadcast leaves any earlier userBroadcast in place.
        if (item != null && item.getPayload() instanceof ConnectorUser.UserBroadcast) {
            userBroadcast = (ConnectorUser.UserBroadcast) item.getPayload();
        }
        super.setData(item);
        if (item != null && item.getUserInfo() != null) {
            UserExpFilter.getUserPreToUserGifExpFiter(item.getUserInfo().getUserGrade(), 35);
        }
    }

    @Override
    public String getContentText() {
        try {
            // Room type 54 shows the broadcast's RName in a template; other rooms show a fixed
            // string. Any failure, including a null userBroadcast, is logged and gives "".
            if (AppContext.getLiveRoomType() == 54) {
                return StringFormatter2.format(getManager().getString(R.string.live_multi_follow_user), userBroadcast.getRName());
            } else {
                return getManager().getString(R.string.live_attention_author);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "";

    }

    @Override
    public void onClickContent() {
        super.onClickContent();
        // The click opens the anchor's profile, not the broadcaster's, and only once a broadcast
        // payload has been bound.
        if (userBroadcast != null && AppContext.getAnchorInfo() != null) {
            showUserInfo(AppContext.getAnchorInfo().getUId());
        }
    }

}
