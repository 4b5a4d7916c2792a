package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.ixdevex.game.mode.LiveRoomGameMode;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.manager.LiveRoomManager;
import com.ixdevex.uplive.live.ui.LiveShowActivity;

import android.webkit.WebView;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.game.GameSharkActivityTest.H5Page;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.room.RoomTypeMod;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The room's game type read back from the server (GameRoomRepository.fetchRoomInfo, message 4163) after
 * the host switched his live room's game mode: Ravi (100002) goes live and picks Ludo. A player who
 * leaves the room during its game quits the game on the server (GameRoomRepository.inviteUsers, 4165).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomRepositoryTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static LiveShowActivity goLive() throws InterruptedException {
        AppRun.signIn(100002L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveJumper.jumpToLiveShow(from, 0, false, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        EditText title = activity.findViewById(R.id.etLiveName);
        AppRun.idleUntil("the prepared room's title", () -> title.getText().length() > 0);
        activity.findViewById(R.id.btnStart).performClick();
        AppRun.idleUntil("the start page to go", () -> activity.getSupportFragmentManager().findFragmentByTag("startfragment") == null);
        return activity;
    }

    /** The game-mode dialog's choice (message 4217 with the mode's type, as SwitchGameRoomDialog sends it). */
    private static void pick(LiveShowActivity activity, int roomType) throws ReflectiveOperationException {
        Field field = LiveShowActivity.class.getDeclaredField("showManager");
        field.setAccessible(true);
        LiveRoomManager manager = (LiveRoomManager) field.get(activity);
        manager.sendMessage(manager.obtainMessage(4217, roomType));
    }

    private static boolean typeAsked() {
        return TestUPApplication.api.calls().contains("/room/room/type/query");
    }

    @Test
    public void aRoomSwitchedToLudoIsReadBackAsALudoRoomWithTheHalfScreenGame() throws Exception {
        LiveShowActivity activity = goLive();
        int ludo = LiveRoomGameMode.LudoGameMode.INSTANCE.type();
        pick(activity, ludo);
        AppRun.idleUntil("the room's type read back", GameRoomRepositoryTest::typeAsked);
        AppRun.idleUntil("the half-screen game", () -> activity.findViewById(R.id.halfScreenGameView) != null
                && activity.findViewById(R.id.halfScreenGameView).getVisibility() == View.VISIBLE);
        assertEquals(ludo, TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().get("roomType").getAsInt());
    }

    @Test
    public void aPlayerWhoLeavesTheRoomDuringItsGameQuitsTheGame() throws Exception {
        AppRun.signIn();
        LiveWatchActivity activity = LiveRoomRun.watch(700001L);
        LiveRoomBase room = LiveRoomRun.room(activity);
        // Ravi switches his room to Ludo (RoomTypeMod, then the chat room's notice 54): the half-screen game opens.
        assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(100002L, "/room/room/type/mod",
                RoomTypeMod.Request.newBuilder().setRoomId(700001L).setRoomType(2).build()).getCode());
        TestUPApplication.sockets.pushToRoom(700001L, 20, 0, ConnectorSystem.SystemNotice.newBuilder()
                .setSnType(54).setExtJson("{\"roomTypeNew\":2}").build());
        AppRun.idleUntil("the half-screen game", () -> room.getGameHolder() != null);
        H5Page page = new H5Page((WebView) LiveRoomRun.find(activity.findViewById(R.id.halfScreenGameView), v -> v instanceof WebView));
        // The game page tells the app the viewer is playing (his player state 1).
        page.send("gameState", "{\"state\":1,\"jsCallback\":\"onState\"}");
        page.awaitCall("onState");

        // He leaves the room (back): the app tells the game server he quits the room's game (game type 4).
        activity.onBackPressed();
        AppRun.idleUntil("the quit on the game server", () -> TestUPApplication.api.data.has("unnamedGameQuits")
                && TestUPApplication.api.data.getAsJsonArray("unnamedGameQuits").size() > 0);
        assertEquals("[{\"uid\":\"100001\",\"gameType\":4}]", TestUPApplication.api.data.get("unnamedGameQuits").toString());
        activity.finish();
    }
}
