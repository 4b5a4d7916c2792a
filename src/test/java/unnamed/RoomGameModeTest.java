package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A live room switched to a game (GameMode, with the modes GameConfigImpl offers the game module): the
 * chat room's "room type changed" notice gives the room its game mode under the game switches, and a
 * game room makes room for the half-screen game.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGameModeTest {

    private static final long ROOM = 700001L;

    /** The server tells the room that the host switched it to the given room type (system notice 54). */
    private static void roomTypeChangesTo(int roomType) {
        TestUPApplication.sockets.pushToRoom(ROOM, 20, 0, ConnectorSystem.SystemNotice.newBuilder()
                .setSnType(54).setExtJson("{\"roomTypeNew\":" + roomType + "}").build());
    }

    /**
     * The signed-in viewer (Asha, 100001) opens the room, is in its chat room and the room has taken
     * the replies it asked for on entering (the gift list among them), as before a user's next step.
     */
    static LiveWatchActivity watchAsViewer(long roomId) throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(roomId);
        AppRun.idleUntil("the viewer in the chat room", () -> TestUPApplication.sockets.roomUsers(roomId).stream().anyMatch(u -> u.getUId() == 100001L));
        AppRun.settle();
        return activity;
    }

    @Test
    public void aRoomSwitchedToLudoBecomesALudoRoomWithTheHalfScreenGame() throws InterruptedException {
        AppRun.signIn();
        LiveWatchActivity activity = watchAsViewer(ROOM);
        LiveRoomBase room = LiveRoomRun.room(activity);

        roomTypeChangesTo(2);

        AppRun.idleUntil("the Ludo room", () -> LiveRoomBase.getGameModeOf(room) == GameMode.LudoMode.INSTANCE);
        View game = activity.findViewById(R.id.halfScreenGameView);
        assertNotNull(game);
        assertEquals(View.VISIBLE, game.getVisibility());
        // The room's half-screen game holder runs the Ludo page in that view.
        assertEquals(GameMode.LudoMode.INSTANCE, room.getGameHolder().getGameMode());
    }

    @Test
    public void aGameWhoseSwitchIsOffLeavesAMultiplayerRoom() throws InterruptedException {
        AppRun.signIn();
        // The game module read its modes (Ludo among them) when it first loaded; later the server
        // turned the Ludo game off for this user.
        assertTrue(GameMode.GameModeRegistry.INSTANCE.getList().contains(GameMode.LudoMode.INSTANCE));
        UserSession.setGameSwitch("{\"2\":false}");
        LiveWatchActivity activity = watchAsViewer(ROOM);
        LiveRoomBase room = LiveRoomRun.room(activity);

        roomTypeChangesTo(2);

        AppRun.idleUntil("the room's mode", () -> LiveRoomBase.getGameModeOf(room) != null);
        assertEquals(GameMode.MultiplayerMode.INSTANCE, LiveRoomBase.getGameModeOf(room));
        assertNull(activity.findViewById(R.id.halfScreenGameView));
    }

    @After
    public void gamesBackOn() {
        // The session's preferences outlive a test in this process: the next test starts with the games on.
        UserSession.setGameSwitch("");
    }
}
