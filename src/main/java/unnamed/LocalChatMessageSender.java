/*
 * Builds chat messages for actions of the local user (text, gifts with red packets, pop-ups,
 * broadcasts, notices, 1v1 and multi-language content) and hands each to the LiveManager as
 * message code 1017 with setRemote(false). Most methods build a protobuf payload, may record it
 * with ChatRoomManager under a numeric type, wrap it in a ChatMessage with a business type, attach
 * a GMessage carrying the sender's UserInfo, and then send it. Text paths go through sendText,
 * sendUserRequest and buildAndSendUserResponse, which wraps a single UserRequest in a
 * UserResponse.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.live.chatroom.ChatRoomManager;
import com.ixdevex.uplive.model.json.AnniversaryTakeResult;
import com.ixdevex.uplive.utils.SensitiveWordChecker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LocalChatMessageSender {

    /**
     * Filters the pop-up content through SensitiveWordChecker, records it under type 1 and sends
     * it as ChatMessage type 30. When allScreenForBroadcast is set, the unfiltered replaceText is
     * also sent as ordinary room text; sendText filters it again on that path.
     */
    public static void sendUserPopUp(String replaceText, LiveManager liveManager, Constant.UserInfo userInfo, long giftId, boolean allScreenForBroadcast) {
        ConnectorUser.UserPopUp uPopUp = ConnectorUser.UserPopUp
                .newBuilder()
                .setGiftId(giftId)
                .setContent(SensitiveWordChecker.replace(replaceText))
                .build();

        ChatRoomManager.getInstance().addMessage(1, uPopUp);

        ChatMessage message = new ChatMessage(30);
        message.setBody(uPopUp);
        message.setRemote(false);
        Message.GMessage gMessage = Message.GMessage.newBuilder().setUserInfo(userInfo).build();
        message.setGMessage(gMessage);
        liveManager.sendMessage(liveManager.obtainMessage(1017, message));

        if (allScreenForBroadcast) {
            sendTextToRoom(replaceText, liveManager, userInfo);
        }
    }

    /**
     * Uses a UserInfo built with no fields set and sends the text unfiltered as ChatMessage type
     * 1001, with the raw text also placed in extra. Unlike buildAndSendUserResponse, it neither
     * records the message with ChatRoomManager nor sets fromInput.
     */
    public static void sendTextRequest(String text,LiveManager liveManager){

        Constant.UserInfo userInfo = Constant.UserInfo.newBuilder().build();

        ConnectorUser.UserRequest userRequest = ConnectorUser.UserRequest
                .newBuilder()
                .setContent(text)
                .setUserInfo(userInfo)
                .build();


        ChatMessage message = new ChatMessage(1001);
        ConnectorUser.UserResponse userResponse = ConnectorUser.UserResponse
                .newBuilder()
                .addUReq(userRequest)
                .build();
        message.setBody(userResponse);
        message.setExtra(text);
        message.setRemote(false);
        Message.GMessage gMessage = Message.GMessage.newBuilder().setUserInfo(userInfo).build();
        message.setGMessage(gMessage);
        liveManager.sendMessage(liveManager.obtainMessage(1017, message));
    }

    /**
     * Nothing is sent when the gift carries no red packet info. If spec red packets exist, a hello
     * gift becomes bizType 49 and anything else becomes a bizType 1 UserGift. If there are none
     * but red packet configs exist, bizType 49 with normal packets is used. The GMessage and
     * dispatch at the end run whenever red packet info exists, whichever branch, if any, set the
     * body.
     */
    public static void sendGiftRedpacket(LiveManager liveManager, GiftInfo sendBean, Constant.UserInfo userInfo) {
        if (sendBean.getRedpacketInfo() != null) {
            ChatMessage message = new ChatMessage();
            message.setRemote(false);
            if (CollectionUtils2.isNotEmpty(sendBean.getRedpacketInfo().getSpecRedPackets())) {
                if (sendBean.isHelloNormal() || sendBean.isHelloSpec()) {
                    // The same code picks both the packet list and the red pack type:
                    // isHelloNormal true gives 2, otherwise isHelloSpec gives 3. When both flags
                    // are true, normal wins and 2 is used.
                    message.setBizType(49);
                    UserRedpacketMsg.UserRedpacket uReq = UserRedpacketMsg.UserRedpacket
                            .newBuilder()
                            .setGiftoAmount(sendBean.getCount()) // 送礼数量
                            .setGiftId(sendBean.getGiftId()) // 礼物id
                            .setGiftType(0)
                            .setTransactionId(sendBean.getTransactionId())
                            .addAllRedPackets(sendBean.getRedpacketInfo().getRedPackets(sendBean.isHelloNormal() ? 2 : 3))
                            .setRedPackType(sendBean.isHelloNormal() ? 2 : 3)
                            .build();
                    message.setBody(uReq);
                } else {
                    // Non-hello gifts with spec packets go out as a UserGift carrying the bigger
                    // ratio and the spec packet list instead of a UserRedpacket.
                    message.setBizType(1);
                    ConnectorUser.UserGift userGift = ConnectorUser.UserGift
                            .newBuilder()
                            .setNumContinuous(sendBean.getCount())
                            .setGiftId(sendBean.getGiftId())
                            .setMoney(sendBean.getMoney())
                            .setBiggerRatio(sendBean.getRedpacketInfo().getBiggerRatio())//放大倍数
                            .addAllSpecRedPackets(sendBean.getRedpacketInfo().getSpecRedPackets())
                            .build();
                    message.setBody(userGift);
                }
            } else  if (CollectionUtils2.isNotEmpty(sendBean.getRedpacketInfo().getRedPacketConfigs())){
                // Config-based packets use gift type 1 and red pack type 0, unlike the hello
                // path's gift type 0 and type 2 or 3, and they set no transaction id.
                message.setBizType(49);
                UserRedpacketMsg.UserRedpacket uReq = UserRedpacketMsg.UserRedpacket
                        .newBuilder()
                        .setGiftoAmount(sendBean.getCount()) // 送礼数量
                        .setGiftId(sendBean.getGiftId()) // 礼物id
                        .setGiftType(1)
                        .addAllRedPackets(sendBean.getRedpacketInfo().getNormalRedPackets())
                        .setRedPackType(0)
                        .build();
                message.setBody(uReq);
            }
            message.setGMessage(Message.GMessage.newBuilder().setUserInfo(userInfo).build());
            liveManager.sendMessage(liveManager.obtainMessage(1017, message));
            Logger.d("redpack", "构造红包消息 发送到本地");
        }
    }

    /**
     * Prefixes the text with the current session user name in name tags, taken from UserSession
     * rather than from userInfo. For example, nick "Ann" and text "hi" give "<name>Ann : </name>
     * hi". The text is not filtered here; it is sent as a type 2 SystemBroadcast in ChatMessage
     * type 6 with GMessage mType 17.
     */
    public static void sendSystemBroadcast(String replaceText, LiveManager liveManager, Constant.UserInfo userInfo, long roomId, long raid, boolean allScreenForBroadcast) {
        String nickName = UserSession.getUserName();
        String content = "<name>" + nickName +  " : </name> " + replaceText;

        ConnectorSystem.SystemBroadcast broadcast = ConnectorSystem.SystemBroadcast
                .newBuilder()
                .setRAId(raid)
                .setRRoomId(roomId)
                .setSbType(2)
                .setContent(content)
                .build();

        ChatMessage message = new ChatMessage(6);
        message.setBody(broadcast);
        message.setRemote(false);
        Message.GMessage gMessage = Message.GMessage.newBuilder().setMType(17).setUserInfo(userInfo).build();
        message.setGMessage(gMessage);
        liveManager.sendMessage(liveManager.obtainMessage(1017, message));

        if (allScreenForBroadcast) {
            sendTextToRoom(replaceText, liveManager, userInfo);
        }
    }

    public static void sendRedpacketNotice(LiveManager liveManager, RedPacketGrabResult chatMessage2, Constant.UserInfo userInfo) {
        // Any exception in the body is logged and swallowed, so a null along the record or gift
        // chain, or a failed cast, means no notice is sent.
        try {
            ChatMessage message = new ChatMessage();
            int type = chatMessage2.getRecord().getMessage().getType();
            // Anniversary records send a bizType 45 SystemNotice of type 33 whose extJson is the
            // gift id, count and gift type serialized by Gson; this branch does not record the
            // notice with ChatRoomManager.
            if (type == MessageTypes.INSTANCE.getAnniversaryType()) {
                message.setBizType(45); //设置业务类型
                ConnectorSystem.SystemNotice baoxiang = ConnectorSystem.SystemNotice
                        .newBuilder()
                        .setSnType(33)
                        .setExtJson(
                                new Gson()
                                        .toJson(new AnniversaryTakeResult(Long.valueOf(chatMessage2.getGift().getGiftId()),
                                                Integer.valueOf(chatMessage2.getGift().getNum()),
                                                Integer.valueOf(chatMessage2.getGift().getGiftType()))
                                        )
                        ).build(); //添加消息体
                message.setBody(baoxiang);
                message.setGMessage(Message.GMessage.newBuilder().setUserInfo(userInfo).build());
                message.setRemote(false);
                liveManager.sendMessage(liveManager.obtainMessage(1017, message));
            }else {
                int type1 = MessageTypes.INSTANCE.toNoticeType(chatMessage2.getRecord().getRewardType());
                // The cast runs before the type1 check, so a record message that is not a
                // RoomMessage throws here even when no notice would be sent.
                RoomMessage roomMessage = (RoomMessage) chatMessage2.getRecord().getMessage();
                // Only reward types that map to a positive notice type produce a message; others
                // fall through and nothing is sent.
                if (type1 > 0) {
                    message.setBizType(40);
                    String rName = roomMessage.getRoomName();
                    if (rName == null)
                        rName = "";
                    // For amount rewards, the grabbed amount is written into the extra before it
                    // is serialized into extJson below, so this step has to come before the
                    // builder.
                    if (chatMessage2.getRecord().getRewardType() == MessageTypes.INSTANCE.getAmountType()) {
                        roomMessage.getExtra().setRedpacketAmount(chatMessage2.getAmount());
                    }
                    ConnectorUser.UserNotice notice = ConnectorUser.UserNotice
                            .newBuilder()
                            .setGiftId(roomMessage.getGiftId())
                            .setAmount(chatMessage2.getGift().getRedpacketAmount())
                            .setRId(chatMessage2.getRecord().getMessage().getRoomId())
                            .setRName(rName)
                            .setType(MessageTypes.INSTANCE.toNoticeType(roomMessage.getExtra().getType()))
                            .setExtJson(new Gson().toJson(roomMessage.getExtra()))
                            .build();

                    // The notice is recorded with ChatRoomManager before the local ChatMessage is
                    // dispatched.
                    ChatRoomManager.getInstance().addTypedMessage(10, 20, notice);

                    message.setBody(notice);
                    message.setGMessage(Message.GMessage.newBuilder().setUserInfo(userInfo).build());
                    message.setRemote(false);
                    liveManager.sendMessage(liveManager.obtainMessage(1017, message));
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Records the broadcast under type 10 and sends it as ChatMessage type 5 with GMessage mType
     * 10.
     */
    public static void sendUserBroadcast(LiveManager liveManager, @NonNull ConnectorUser.UserBroadcast userBroadcast, Constant.UserInfo userInfo) {
        ChatRoomManager.getInstance().addMessage(10, userBroadcast);

        ChatMessage chatMessage2 = new ChatMessage(5);
        chatMessage2.setBody(userBroadcast);
        chatMessage2.setRemote(false);

        Random r = new Random();
        // nextInt(6) gives a value from 0 to 5 inclusive, and it is stored as the message extra.
        int lang = r.nextInt(6);
        chatMessage2.setExtra(lang);

        Message.GMessage gMessage = Message.GMessage.newBuilder().setMType(10).setUserInfo(userInfo).build();
        chatMessage2.setGMessage(gMessage);

        liveManager.sendMessage(liveManager.obtainMessage(1017, chatMessage2));
    }

    /**
     * Filters the content, records it with ChatRoomManager using extra as its third argument, and
     * sends it as ChatMessage type 29. The same extra becomes the GMessage rId, and finalAppId is
     * carried as the ChatMessage extra.
     */
    public static void send1v1Message(String trim, LiveManager liveManager, long extra, String finalAppId, Constant.UserInfo userInfo) {
        ConnectorUser1V1.User1v1 user1v1 = ConnectorUser1V1.User1v1
                .newBuilder()
                .setContent(SensitiveWordChecker.replace(trim))
                .build();

        ChatRoomManager.getInstance().addRoomMessage(13, 0, extra, user1v1);

        ChatMessage message = new ChatMessage(29);

        Message.GMessage gMessage = Message.GMessage.newBuilder().setUserInfo(userInfo).setRId(extra).build();
        message.setBody(user1v1);
        message.setExtra(finalAppId);
        message.setRemote(false);
        message.setGMessage(gMessage);
        liveManager.sendMessage(liveManager.obtainMessage(1017, message));
    }

    /**
     * Builds the sender from UserSession (uid, name and icon) and then follows the same path as
     * sendTextToRoom.
     */
    public static void sendTextToAll(String replaceText, LiveManager liveManager) {
        sendText(replaceText, liveManager, true, Constant.UserInfo.newBuilder().setUId(UserSession.getUid()).setUserName(UserSession.getUserName()).setUserIcon(UserSession.getUserIcon()).build());
    }

    /**
     * Sends the text unfiltered and without recording it, with proto type 0, empty extra and
     * fromInput false.
     */
    public static void sendUserRequestMessage(String replaceText, LiveManager liveManager, Constant.UserInfo userInfo) {
        ConnectorUser.UserRequest userRequest = ConnectorUser.UserRequest
                .newBuilder()
                .setContent(replaceText)
                .setUserInfo(userInfo)
                .build();

        sendUserRequest(liveManager, userRequest, 0, "", userInfo, false);
    }

    /**
     * Always passes true, so the filtered text is also recorded with ChatRoomManager under type 0.
     */
    public static void sendTextToRoom(String replaceText, LiveManager liveManager, Constant.UserInfo userInfo) {
        sendText(replaceText, liveManager, true, userInfo);
    }

    /**
     * Filters once and uses the filtered text for both the record and the send; the flag only
     * controls recording. fromInput is always true here, and the log holds both the original and
     * the filtered text.
     */
    public static void sendText(String replaceText, LiveManager liveManager, boolean allScreenForBroadcast, Constant.UserInfo userInfo) {
        String tmpTextAfterReplace = SensitiveWordChecker.replace(replaceText);

        ConnectorUser.UserRequest userRequest = ConnectorUser.UserRequest
                .newBuilder()
                .setContent(tmpTextAfterReplace)
                .setUserInfo(userInfo)
                .build();
        if (allScreenForBroadcast) {
            ChatRoomManager.getInstance().addMessage(0, userRequest);
        }

        sendUserRequest(liveManager, userRequest, 0, "", userInfo, true);

        Logger.d("liveMsgSend", "sendTextToAll text " + replaceText + "\nreplacedText " + tmpTextAfterReplace);
    }

    /**
     * A null map returns without sending anything, while an empty map still sends a UserMultiLang
     * with no entries. Each key becomes an entry key with its mapped text, in the map's own key
     * order. The sender comes from UserSession, not from a parameter.
     */
    public static void sendMultiLangContent(Map<String, String> map, LiveManager liveManager) {
        if (map == null) return;
        List<ConnectorUser.UserMultiLangContent> list = new ArrayList<>();
        for (String tag : map.keySet()) {
            list.add(ConnectorUser.UserMultiLangContent.newBuilder().setContent(map.get(tag)).setKey(tag).build());
        }
        ConnectorUser.UserMultiLang userMultiLang = ConnectorUser.UserMultiLang
                .newBuilder()
                .setTranslationType(0)
                .addAllUMultiLangContent(list)
                .build();

        ChatRoomManager.getInstance().addMessage(13, userMultiLang);

        ChatMessage chatMessage2 = new ChatMessage(35);
        chatMessage2.setBody(userMultiLang);
        chatMessage2.setRemote(false);

        Message.GMessage gMessage = Message.GMessage.newBuilder().setUserInfo(UserSession.getUserInfo()).build();
        chatMessage2.setGMessage(gMessage);

        liveManager.sendMessage(liveManager.obtainMessage(1017, chatMessage2));
    }

    /**
     * Sends a translation type 4 request with no content entries, using the same record type 13
     * and ChatMessage type 35 as sendMultiLangContent.
     */
    public static void sendMultiLangRequest(LiveManager liveManager, Constant.UserInfo userInfo) {
        ConnectorUser.UserMultiLang userMultiLang = ConnectorUser.UserMultiLang
                .newBuilder()
                .setTranslationType(4)
                .build();

        ChatRoomManager.getInstance().addMessage(13, userMultiLang);

        ChatMessage chatMessage2 = new ChatMessage(35);
        chatMessage2.setBody(userMultiLang);
        chatMessage2.setRemote(false);

        Message.GMessage gMessage = Message.GMessage.newBuilder().setUserInfo(userInfo).build();
        chatMessage2.setGMessage(gMessage);

        liveManager.sendMessage(liveManager.obtainMessage(1017, chatMessage2));
    }

    /**
     * Only reorders the arguments for buildAndSendUserResponse.
     */
    public static void sendUserRequest(LiveManager liveManager, ConnectorUser.UserRequest userRequest, int sProtoType, String t, Constant.UserInfo userInfo, boolean fromInputContent) {
        buildAndSendUserResponse(liveManager, userInfo, userRequest, sProtoType, t, fromInputContent);
    }

    public static void buildAndSendUserResponse(LiveManager liveManager, Constant.UserInfo userInfo, ConnectorUser.UserRequest userRequest, int sProtoType, String t, boolean fromInputContent) {
        // The caller's sProtoType becomes the ChatMessage type, and t is carried as its extra.
        ChatMessage chatMessage2 = new ChatMessage(sProtoType);
        chatMessage2.setFromInput(fromInputContent);
        ConnectorUser.UserResponse userResponse = ConnectorUser.UserResponse
                .newBuilder()
                .addUReq(userRequest)
                .build();
        chatMessage2.setBody(userResponse);
        chatMessage2.setExtra(t);
        chatMessage2.setRemote(false);

        Message.GMessage gMessage = Message.GMessage.newBuilder().setUserInfo(userInfo).build();
        chatMessage2.setGMessage(gMessage);

        liveManager.sendMessage(liveManager.obtainMessage(1017, chatMessage2));
    }

    /**
     * Sends an empty SystemBroadcast as ChatMessage type 12 and carries the text only in the
     * extra, wrapped in StringWrapper; nothing is recorded with ChatRoomManager.
     */
    public static void sendNoticeText(String text, LiveManager liveManager) {
        ConnectorSystem.SystemBroadcast systemBroadcast = ConnectorSystem.SystemBroadcast
                .newBuilder()
                .build();

        ChatMessage chatMessage2 = new ChatMessage(12);
        chatMessage2.setBody(systemBroadcast);
        chatMessage2.setExtra(new StringWrapper(text));
        chatMessage2.setRemote(false);

        Message.GMessage gMessage = Message.GMessage.newBuilder().setUserInfo(UserSession.getUserInfo()).build();
        chatMessage2.setGMessage(gMessage);

        liveManager.sendMessage(liveManager.obtainMessage(1017, chatMessage2));
    }
}
