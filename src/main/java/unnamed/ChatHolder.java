package unnamed;

import androidx.collection.LongSparseArray;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.json.AnniversaryProgressMsg;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's red-packet and box holder (LiveRoomBase.chatHolder): keeps the red packets on offer
 * in the room in arrival order (each carrying the room's red-packet texts), drops one when its
 * offer ends or the user took it, keeps the anniversary box progress and the room config and gift
 * list the packets are shown with, puts posted chat messages into the room's chat list, and
 * shares the room.
 */
public class ChatHolder extends BaseLiveHolder {
    private static final String TAG = "redpack";

    private final LiveRoomBase room;
    private final List<ChatMessage> redPackets = new ArrayList<>();
    private LiveRedpacInfo redpacInfo;
    private RoomConfigInfoModel config;
    private LongSparseArray<PanelGift> gifts;
    private AnniversaryProgressMsg boxProgress;

    public ChatHolder(LiveManager manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
    }

    /** The red-packet texts (best lucky, content, message) the room's packets are shown with. */
    public void setRedpacInfo(LiveRedpacInfo redpacInfo) {
        this.redpacInfo = redpacInfo;
    }

    /** A red packet the system announced (system notice 48). */
    public void handleRedpacMsg(ChatMessage message) {
        if (message.getRedpackInfo() == null) {
            message.setRedpacInfo(redpacInfo);
        }
        addRedpacMessage(message, false);
    }

    /** A red packet to show at once: it goes ahead of those waiting. */
    public void showRedpacMsg(ChatMessage message) {
        addRedpacMessage(message, true);
    }

    public void addRedpacMessage(ChatMessage message, boolean first) {
        if (message == null || redPackets.contains(message)) {
            return;
        }
        if (first) {
            redPackets.add(0, message);
        } else {
            redPackets.add(message);
        }
        Logger.d(TAG, "red packets on offer " + redPackets.size());
    }

    /** The packet's offer ended (taken by the user when taken is true). */
    public void onRedpacEnd(ChatMessage message, boolean taken) {
        redPackets.remove(message);
        Logger.d(TAG, "red packet ended taken=" + taken + ", on offer " + redPackets.size());
    }

    /** The reply to taking a packet: a taken packet leaves the offer. */
    public void onRedpackResult(RedPacketGrabResult result) {
        if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS) {
            onRedpacEnd(result.getBody(), true);
        }
    }

    public void onBoxProgress(AnniversaryProgressMsg progress, String from) {
        this.boxProgress = progress;
        Logger.d(TAG, "box progress from " + from + " full " + (progress != null ? progress.getCurrentFullCount() : 0));
    }

    public void updateConfig(RoomConfigInfoModel config, LongSparseArray<PanelGift> gifts) {
        this.config = config;
        updateGifts(gifts);
    }

    public void updateGifts(LongSparseArray<PanelGift> gifts) {
        this.gifts = gifts;
    }

    /** A chat message posted to the room (BaseLiveManager 2022) goes to the room's chat list. */
    public void addMessage(ChatMessage message, boolean fromRoom) {
        if (message != null && room.getLiveBottomHolder() != null) {
            room.getLiveBottomHolder().addMessage(message);
        }
    }

    /** Shares the room (its title, text and link) through the channel. */
    public void share(PP_SHARE_CHANNEL channel) {
        LiveBaseUtil.share(getManager(), channel, room.getShareTitle(), room.getShareContent(), room.getShareLink(),
                null, null, null);
    }
}
