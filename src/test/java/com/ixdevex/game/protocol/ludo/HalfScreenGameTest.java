package com.ixdevex.game.protocol.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import android.webkit.WebView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.game.GameSharkActivityTest.H5Page;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.room.RoomTypeMod;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ChatTextsEvent;
import unnamed.EventBusUtils;
import unnamed.JumpEvent;
import unnamed.RoomEvent;
import unnamed.RoomTypeChangeEvent;
import unnamed.UidListEvent;

/**
 * The half-screen Ludo game of a live room (HalfScreenGameHolder, made when the room switches to
 * Ludo): the page's requests (ludoup://protocol?json=..., as the H5 game sends them) reach the
 * half-screen protocols (HalfScreenHandleProtocol), which call back the page's JS function.
 */
@RunWith(RobolectricTestRunner.class)
public class HalfScreenGameTest {

    private static final long ROOM = 700001L;

    /** What the page's requests post for the rest of the app: jumps and the chat bar's phrases. */
    public static class Posted {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(JumpEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(ChatTextsEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(RoomEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(RoomTypeChangeEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(UidListEvent event) {
            events.add(event);
        }
    }

    private final Posted posted = new Posted();
    private LiveWatchActivity activity;

    @After
    public void leave() {
        EventBusUtils.unregister(posted);
        HttpClientHelper.cancelAll2();
        if (activity != null) activity.finish();
    }

    /** The user watches Ravi's room; Ravi switches it to Ludo (RoomTypeMod, then the chat room's notice 54). */
    private H5Page watchLudo() throws Exception {
        AppRun.signIn();
        activity = LiveRoomRun.watch(ROOM);
        LiveRoomBase room = LiveRoomRun.room(activity);
        AppRun.idleUntil("the viewer in the chat room", () -> TestUPApplication.sockets.roomUsers(ROOM).stream().anyMatch(u -> u.getUId() == 100001L));
        assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(100002L, "/room/room/type/mod",
                RoomTypeMod.Request.newBuilder().setRoomId(ROOM).setRoomType(2).build()).getCode());
        TestUPApplication.sockets.pushToRoom(ROOM, 20, 0, ConnectorSystem.SystemNotice.newBuilder()
                .setSnType(54).setExtJson("{\"roomTypeNew\":2}").build());
        AppRun.idleUntil("the half-screen game", () -> room.getGameHolder() != null);
        EventBusUtils.register(posted);
        return new H5Page((WebView) LiveRoomRun.find(activity.findViewById(R.id.halfScreenGameView), v -> v instanceof WebView));
    }

    @Test
    public void thePageLearnsWhichRoomsAreGameRooms() throws Exception {
        H5Page page = watchLudo();
        page.send("gameRoomType", "{\"roomId\":" + ROOM + ",\"jsCallback\":\"onType\"}");
        assertEquals("onType({\"result\":true,\"isGameType\":true})", page.awaitCall("onType"));
        // Lina's voice room is a plain multi-guest room.
        page.send("gameRoomType", "{\"roomId\":700003,\"jsCallback\":\"onLina\"}");
        assertEquals("onLina({\"result\":true,\"isGameType\":false})", page.awaitCall("onLina"));
    }

    @Test
    public void enterRoomJumpsToTheChosenModeAndLeavesTheRoom() throws Exception {
        H5Page page = watchLudo();
        page.send("enterRoom", "{\"type\":2,\"gameType\":1,\"jsCallback\":\"onEnter\"}");
        assertEquals("onEnter({\"result\":true})", page.awaitCall("onEnter"));
        JumpEvent jump = (JumpEvent) posted.events.get(0);
        assertEquals("jump_type_vip_room", jump.event);
        assertEquals(true, jump.gaming);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enterRoomOffersAChangeOfRoomThatMatchesTheViewerIntoAnotherGame() throws Exception {
        H5Page page = watchLudo();
        page.send("enterRoom", "{\"type\":1,\"jsCallback\":\"onChange\"}");
        assertEquals("onChange({\"result\":true})", page.awaitCall("onChange"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the matching dialog", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        // The match is asked for once the matching animation has played (2 s): Omar's Ludo room has a free seat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent watch;
        do {
            watch = AppRun.awaitStart();
        } while (!LiveWatchActivity.class.getName().equals(watch.getComponent().getClassName()));
        assertEquals(700002L, ((LiveListModel) watch.getParcelableExtra("roominfo")).getRoomId());
    }

    @Test
    public void chatTextsAreHandedToTheGamesChatBar() throws Exception {
        H5Page page = watchLudo();
        page.send("chatTexts", "{\"texts\":[\"Good game\",\"Hurry up\"],\"jsCallback\":\"onTexts\"}");
        assertEquals("onTexts({\"result\":true})", page.awaitCall("onTexts"));
        assertEquals("[Good game, Hurry up]", String.valueOf(((ChatTextsEvent) posted.events.get(0)).texts));
        // Without phrases the page is told no.
        page.send("chatTexts", "{\"jsCallback\":\"onNoTexts\"}");
        assertEquals("onNoTexts({\"result\":false})", page.awaitCall("onNoTexts"));
        assertEquals(1, posted.events.size());
    }

    @Test
    public void usersAreFoundByTheirOpenIdsAndUnknownOnesRefused() throws Exception {
        H5Page page = watchLudo();
        // The half-screen game's players are not the app's (no match of its own): the server's lookup gives the uid.
        page.send("users", "{\"users\":[{\"openId\":\"open100004\"}],\"jsCallback\":\"onUsers\"}");
        AppRun.idleUntil("the users' uids", () -> !posted.events.isEmpty());
        assertEquals("[100004]", String.valueOf(((UidListEvent) posted.events.get(0)).uids));
        // An openId no user has is refused.
        page.send("users", "{\"users\":[{\"openId\":\"open999999\"}],\"jsCallback\":\"onUsers\"}");
        assertEquals("onUsers({\"result\":false})", page.awaitCall("onUsers"));
    }

    @Test
    public void followingAPlayerNoUserHasIsRefused() throws Exception {
        H5Page page = watchLudo();
        // The server's lookup knows no user with this openId, so the page is told the follow failed.
        page.send("followUser", "{\"openId\":\"open999999\",\"jsCallback\":\"onFollow\"}");
        assertEquals("onFollow({\"result\":false})", page.awaitCall("onFollow"));
    }

    @Test
    public void aSeatTakenInTheGameIsPostedToTheRoom() throws Exception {
        H5Page page = watchLudo();
        page.send("setSeat", "{\"type\":1,\"jsCallback\":\"onSeat\"}");
        assertEquals("onSeat({\"result\":true})", page.awaitCall("onSeat"));
        assertEquals(1, ((RoomEvent) posted.events.get(0)).getType());
        // Without a type the page is told no and nothing is posted.
        page.send("setSeat", "{\"jsCallback\":\"onNoSeat\"}");
        assertEquals("onNoSeat({\"result\":false})", page.awaitCall("onNoSeat"));
        assertEquals(1, posted.events.size());
    }

    @Test
    public void thePageLearnsTheRoomAndWhetherItMayChangeIt() throws Exception {
        H5Page page = watchLudo();
        page.send("audioRoomInfo", "{\"jsCallback\":\"onInfo\"}");
        // The viewer of Ravi's room 700001, on no seat of the game.
        assertEquals("onInfo({\"result\":true,\"roomId\":\"700001\",\"onSeat\":false,\"openId\":\"\",\"position\":0,\"isAnchor\":false})",
                page.awaitCall("onInfo"));
        page.send("couldChangeRoomType", "{\"could\":false,\"jsCallback\":\"onCould\"}");
        assertEquals("onCould({\"result\":true})", page.awaitCall("onCould"));
        assertTrue(posted.events.get(0) instanceof RoomTypeChangeEvent);
    }
}
