/*
 * Exercises the multi-anchor PK popups from a host's live room. goLiveAndOpenTeamPk puts user
 * 100002 live, builds and shows LivePkTypeSelectHolder, turns its pager to the second page, and
 * waits until that page's fragment lists other anchors. Invites are sent by tapping a row's
 * btnInvite and read back from liveRestMultiPk.teams in the API data. callAs plays a second user
 * by posting JSON over HTTP with that user's token, and teamUpWithOmar combines both steps, then
 * hands the holder a team message built from the stored team. RoomInfoManager keeps the team state
 * for the whole process, so the @After step ends it between tests.
 */
package com.ixdevex.uplive.live.multipk;

import static com.ixdevex.uplive.live.LiveRoomRun.popup;
import static com.ixdevex.uplive.live.LiveRoomRun.tap;
import static com.ixdevex.uplive.live.LiveRoomRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.dc.holder.multipk.LivePkTypeSelectHolder;
import com.ixdevex.uplive.live.manager.info.RoomInfoManager;
import com.ixdevex.uplive.live.model.LiveMsgModel;
import com.ixdevex.uplive.live.ui.LiveShowActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/**
 * The multi-anchor PK popups of a host's room (LiveMultiPkPrepareHolder, LiveMultiPkSearchHolder,
 * LiveMultiPkConnectingHolder, LiveMultiPkInviteListHolder), opened from the room's PK mode popup
 * (LivePkTypeSelectHolder, which nothing in the app builds: the tests build it on the host's room).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMultiPkTest {

    /** The room's team state is process-wide (RoomInfoManager): a test that leaves a team connected ends it. */
    @After
    public void endTheTeam() {
        RoomInfoManager.INSTANCE.getMultiPk().onConnectingEnd();
    }

    /** Ravi (100002) opens his room live and the PK mode popup shows on it, at its multi-PK page. */
    private LivePkTypeSelectHolder goLiveAndOpenTeamPk() throws Exception {
        // goLive starts host 100002's room and showManager returns its manager; the holder is
        // built directly on that manager.
        LivePkTypeSelectHolder select = new LivePkTypeSelectHolder(LiveShowActivityTest.showManager(LiveShowActivityTest.goLive(100002L)));
        select.show();
        ((ViewPager2) select.getContentView().findViewById(R.id.viewPager)).setCurrentItem(1);
        AppRun.idleUntil("the anchors to team up with", () -> select.getType2v2Fragment() != null
                && select.getType2v2Fragment().getView() != null && text(select.getType2v2Fragment().getView(), "Omar") != null);
        return select;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    private static View row(View view) {
        // The view must sit inside a RecyclerView. The loop climbs parents and stops at the view
        // whose parent is the RecyclerView itself, which is the row's root.
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static TextView button(View root, String anchor) {
        // Finds the row showing the anchor's name and returns that row's invite button, so the
        // button always belongs to the same row as the name.
        return row(text(root, anchor)).findViewById(R.id.btnInvite);
    }

    private static JsonObject teams() {
        // Returns null until liveRestMultiPk has a teams object, which is why the waits check
        // has("teams") before calling size() on it.
        return TestUPApplication.api.data.getAsJsonObject("liveRestMultiPk").getAsJsonObject("teams");
    }

    /** Another phone: a seed user signed in there sends a multi-PK request (JSON) to the API stand-in. */
    private static JsonObject callAs(long uid, String path, JsonObject request) throws Exception {
        // Stores a token on the seeded user's record, e.g. "phone100004" for uid 100004, so the
        // userToken header sent below matches a stored user. A uid missing from the seed list gets
        // no token.
        for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == uid) user.getAsJsonObject().addProperty("userToken", "phone" + uid);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(TestUPApplication.api.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        http.setRequestProperty("userToken", "phone" + uid);
        // Writing the body and then calling getInputStream sends the POST. The reply is parsed as
        // one JSON object, and an HTTP error status makes getInputStream throw instead.
        http.getOutputStream().write(request.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Ravi invites Omar from the multi-PK page, Omar accepts on his phone and the room's team message (209) comes. */
    private String teamUpWithOmar(LivePkTypeSelectHolder select) throws Exception {
        // The invite must be stored before its multiId can be read. Waiting for exactly one team
        // makes the first key the only one.
        tap(button(select.getType2v2Fragment().getView(), "Omar"));
        AppRun.idleUntil("the invite stored", () -> TestUPApplication.api.data.getAsJsonObject("liveRestMultiPk").has("teams") && teams().size() == 1);
        String multiId = teams().keySet().iterator().next();
        JsonObject accept = new JsonObject();
        accept.addProperty("action", 3);
        accept.addProperty("uid", 100002L);
        accept.addProperty("multiId", multiId);
        // User 100004 answers host 100002's invite on a separate connection, and the reply must
        // carry code 0.
        assertEquals(0, callAs(100004L, "/pk/multi/invite/reply", accept).get("code").getAsInt());
        // the room's push of the team as the server has it
        JsonObject content = new JsonObject();
        // The content mirrors the team as stored. anchorModel holds the multiId, and anchorList
        // has one entry for the host listing every stored anchor as connected, with names chosen
        // by uid. anchorIdList is the stored anchors array itself.
        content.addProperty("multiVersion", 1);
        JsonObject team = new JsonObject();
        team.addProperty("multiId", multiId);
        content.add("anchorModel", team);
        com.google.gson.JsonArray connected = new com.google.gson.JsonArray();
        for (JsonElement uid : teams().getAsJsonObject(multiId).getAsJsonArray("anchors")) {
            JsonObject anchor = new JsonObject();
            anchor.add("uid", uid);
            anchor.addProperty("userName", uid.getAsLong() == 100002L ? "Ravi" : "Omar");
            connected.add(anchor);
        }
        JsonObject anchors = new JsonObject();
        anchors.addProperty("uid", 100002L);
        anchors.add("connectAnchorList", connected);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(anchors);
        content.add("anchorList", list);
        content.add("anchorIdList", teams().getAsJsonObject(multiId).getAsJsonArray("anchors"));
        LiveMsgModel message = new LiveMsgModel();
        // Type 209 with this content goes straight to handlePkMsg, with false as its second
        // argument, instead of arriving over a socket.
        message.setMessage(ConnectorSystem.MultiliveMsg.newBuilder().setType(209).setContent(content.toString()).build());
        select.handlePkMsg(message, false);
        return multiId;
    }

    @Test
    public void anInviteWithoutContentIsPassedOver() throws Exception {
        // Message type 75 with empty content must not throw; the test passes as long as
        // handlePkMsg returns.
        LivePkTypeSelectHolder select = new LivePkTypeSelectHolder(LiveShowActivityTest.showManager(LiveShowActivityTest.goLive(100002L)));
        LiveMsgModel invite = new LiveMsgModel();
        invite.setMessage(ConnectorSystem.MultiliveMsg.newBuilder().setType(75).setContent("").build());
        select.handlePkMsg(invite, false);
    }

    @Test
    public void theTeamPkPageListsTheOtherAnchorsAndInvitesOne() throws Exception {
        LivePkTypeSelectHolder select = goLiveAndOpenTeamPk();
        View page = select.getType2v2Fragment().getView();
        assertNotNull(text(page, "Lina"));
        assertNull("the host himself is not offered", text(page, "Ravi"));
        TextView invite = button(page, "Omar");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.live_pk_invite), invite.getText().toString());
        // After the tap, the stored team must list the host as owner and uid 100004 first in
        // invites. The row's label then moves from the invite text to a different string resource.
        tap(invite);
        AppRun.idleUntil("the invite stored", () -> TestUPApplication.api.data.getAsJsonObject("liveRestMultiPk").has("teams") && teams().size() == 1);
        JsonObject team = teams().entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(100002L, team.get("owner").getAsLong());
        assertEquals(100004L, team.getAsJsonArray("invites").get(0).getAsLong());
        String cancel = RuntimeEnvironment.getApplication().getString(R.string.uplive_new_plaza_pictureandtext_8_820);
        AppRun.idleUntil("the row showing the pending invite", () -> cancel.equals(invite.getText().toString()));
    }

    @Test
    public void searchFindsTheAnchorsByNameAndKeepsTheText() throws Exception {
        LivePkTypeSelectHolder select = goLiveAndOpenTeamPk();
        // The search results are read from the popup's own recyclerView, so matching names on the
        // page underneath do not count.
        tap(select.getType2v2Fragment().getView().findViewById(R.id.clSearch));
        View search = popup();
        EditText box = search.findViewById(R.id.editSearch);
        box.setText("lin");
        search.findViewById(R.id.search_button).performClick();
        AppRun.idleUntil("the search's anchors", () -> text(search.findViewById(R.id.recyclerView), "Lina") != null);
        assertNull(text(search.findViewById(R.id.recyclerView), "Omar"));
        // The typed text must be saved as the search history once the search has run.
        assertEquals("lin", unnamed.AccountUtils.getMultiPkSearchHistory());
    }

    @Test
    public void aSearchWithoutTextIsNotSent() throws Exception {
        LivePkTypeSelectHolder select = goLiveAndOpenTeamPk();
        tap(select.getType2v2Fragment().getView().findViewById(R.id.clSearch));
        popup().findViewById(R.id.search_button).performClick();
        // The expected toast is search_error formatted with up_no, and the API's call log must
        // show no anchor search request.
        String hint = unnamed.StringUtils.format(RuntimeEnvironment.getApplication().getString(R.string.search_error),
                RuntimeEnvironment.getApplication().getString(R.string.up_no));
        assertTrue(ShadowToast.showedToast(hint));
        assertFalse(TestUPApplication.api.calls().contains("/pk/multi/anchor/search"));
    }

    @Test
    public void connectedHostSeesHisTeamAndLeavesIt() throws Exception {
        LivePkTypeSelectHolder select = goLiveAndOpenTeamPk();
        String multiId = teamUpWithOmar(select);
        // With the team state set, onPkBtnClick shows the connecting popup whose title must name
        // the teammate.
        assertTrue(RoomInfoManager.INSTANCE.isMultiPkOrConnecting());
        select.onPkBtnClick();
        View connecting = popup();
        TextView name = connecting.findViewById(R.id.title);
        assertTrue(name.getText().toString(), name.getText().toString().contains("Omar"));
        TextView time = connecting.findViewById(R.id.text2);
        // The duration label is polled until it contains a 5. Quitting asks for confirmation, and
        // its positive button must remove the team from the server's data.
        AppRun.idleUntil("the match duration", () -> time.getText().toString().contains("5"));
        tap(connecting.findViewById(R.id.tvQuit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the team left", () -> !teams().has(multiId));
        // the room's team state ends when the stand-in's reply comes back
        AppRun.idleUntil("the host out of the team", () -> !RoomInfoManager.INSTANCE.isMultiPkOrConnecting());
    }

    @Test
    public void theInviteListOffersTheAnchorsOutsideTheTeam() throws Exception {
        LivePkTypeSelectHolder select = goLiveAndOpenTeamPk();
        teamUpWithOmar(select);
        select.onPkBtnClick();
        // The connecting popup's text view opens the invite list as a new popup. Anchors outside
        // the team get the invite label, while the teammate must be missing from the list.
        tap(popup().findViewById(R.id.text));
        View list = popup();
        AppRun.idleUntil("the anchors to invite", () -> text(list.findViewById(R.id.recyclerView), "Lina") != null);
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.live_pk_invite), button(list, "Lina").getText().toString());
        assertNull("Omar is in the host's team now", text(list.findViewById(R.id.recyclerView), "Omar"));
    }
}
