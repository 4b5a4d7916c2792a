package com.ixdevex.uplive.live.dc.holder;

import static com.ixdevex.uplive.live.LiveRoomRun.diamonds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomMultiliveTurntableInvite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The turntable of a multi-guest room (LiveMultiHolder.handleTurnTableInviteMsg / sendTurnTableJoin): the anchor starts
 * one with a fee, the room's users get its invite and join it (manager message 4094, RoomMultiliveTurntableJoin) or give up.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTurntableTest {

    private static final long ROOM = 700003L;
    private static final long LINA = 100003L;

    /** Asha in Lina's voice room; Lina starts a turntable of 50 diamonds a player from her phone; the invite's popup. */
    private static View invited(LiveWatchActivity[] activity) throws Exception {
        activity[0] = LiveRoomRun.watch(100001L, ROOM);
        assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(LINA, "/room/room/multilive/turntable/invite",
                RoomMultiliveTurntableInvite.Request.newBuilder().setRoomId(ROOM).setTurntableFee(50).build()).getCode());
        String hint = activity[0].getString(R.string.turntable_invite_pop_hint, "Lina", "50");
        AppRun.idleUntil("the turntable's invite", () -> LiveRoomRun.popup() != null && LiveRoomRun.text(LiveRoomRun.popup(), hint) != null);
        return LiveRoomRun.popup();
    }

    private static JsonArray players() {
        return TestUPApplication.api.data.getAsJsonObject("liveroomTurntables").getAsJsonObject(String.valueOf(ROOM)).getAsJsonArray("players");
    }

    @Test
    public void aViewerJoinsTheAnchorsTurntableAndPaysItsFee() throws Exception {
        LiveWatchActivity[] activity = new LiveWatchActivity[1];
        View invite = invited(activity);
        ((TextView) invite.findViewById(R.id.tvRight)).performClick();
        AppRun.idleUntil("Asha among the players", () -> players().contains(new JsonPrimitive("100001")));
        // the room took the reply (its loading goes), so no reply is left for a later test
        AppRun.idleUntil("the join's reply", () -> !LiveRoomRun.watchManager(activity[0]).isLoadingShowing());
        assertEquals(450L, diamonds(100001L));
    }

    @Test
    public void givingUpTheTurntablePaysNothing() throws Exception {
        LiveWatchActivity[] activity = new LiveWatchActivity[1];
        View invite = invited(activity);
        ((TextView) invite.findViewById(R.id.tvLeft)).performClick();
        AppRun.idleUntil("the answer sent", () -> TestUPApplication.api.calls().contains("/room/room/multilive/turntable/join"));
        AppRun.idleUntil("the popup gone", () -> LiveRoomRun.popup() == null || !LiveRoomRun.popup().isShown());
        AppRun.idleUntil("the answer's reply", () -> !LiveRoomRun.watchManager(activity[0]).isLoadingShowing());
        assertFalse(players().contains(new JsonPrimitive("100001")));
        assertEquals(500L, diamonds(100001L));
        assertTrue(players().contains(new JsonPrimitive("100003")));
    }
}
