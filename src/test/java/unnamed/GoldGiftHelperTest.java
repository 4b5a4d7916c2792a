package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A gold gift in a live room (GoldGiftHelper, from the room's gift messages): the chat room's one
 * message names every user who got game coins; the room shows one line per user, and the viewer's
 * own entry is their new game-coin balance.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldGiftHelperTest {

    private static final long ROOM = 700001L;

    @Test
    public void eachWinnerGetsALineAndTheViewersCoinsAreStored() throws InterruptedException {
        AppRun.signIn();
        LiveWatchActivity activity = RoomGameModeTest.watchAsViewer(ROOM);
        LiveRoomRun.awaitGiftList(activity);
        UserSession.setGameCoins(2000L);

        String ext = "{\"content\":{\"en-US\":\"_name_ won _count_ gold coins\",\"xx-YY\":\"x\"},\"comboTimes\":3,\"amount\":10,"
                + "\"users\":[{\"rid\":100001,\"name\":\"Asha\",\"coin\":2030},{\"rid\":100003,\"name\":\"Lina\",\"coin\":80}]}";
        // The anchor's gold gift as the chat room passes it on (type 10, gold gift 55).
        TestUPApplication.sockets.pushToRoom(ROOM, Message.GMessage.newBuilder().setType(10).setMType(55).setSId(100002L)
                .setUserInfo(Constant.UserInfo.newBuilder().setUId(100002L).setUserName("Ravi"))
                .setExtenseBody(ConnectorUser.UserGift.newBuilder().setGiftId(1001).setGiftName("Rose").setGiftAmount(10)
                        .setNumContinuous(3).setExtJson(ext).build().toByteString()).build());

        AppRun.idleUntil("the winners' lines", () -> LiveRoomRun.text(activity.getWindow().getDecorView(), "Ravi: Lina won 30 gold coins") != null);
        assertNotNull(LiveRoomRun.text(activity.getWindow().getDecorView(), "Ravi: Asha won 30 gold coins"));
        assertEquals(2030L, UserSession.getGameCoins());
    }

    @Test
    public void eachLinesGiftGoesToItsWinner() {
        ChatMessage msg = new ChatMessage(60);
        msg.setBody(ConnectorUser.UserGift.newBuilder().setGiftId(1001).setGiftoAmount(10)
                .setExtJson("{\"content\":{\"en-US\":\"_name_ won\"},\"comboTimes\":1,\"amount\":10,\"users\":[{\"rid\":100003,\"name\":\"Lina\"}]}").build());
        assertEquals(100003L, ((GiftModel) GoldGiftHelper.processGoldGift(msg).get(0).getGiftMsgModel()).receiveUserId);
    }
}
