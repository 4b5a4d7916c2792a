/*
 * Builds the in-room async PK overlay on a manager made from an opened async PK page and attaches
 * it to a hand-made view tree. It then feeds the overlay a status, either as an AsyncPkInfo object
 * or as a pushed chat message with JSON content. The first test checks the round and win texts,
 * waits out the countdown to the waiting text plus five more seconds, and expects a new battle
 * info request after the page's own one. The second test checks that a pushed status shows its own
 * round.
 */
package com.ixdevex.uplive.live.asyncpk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.asyncpk.holder.LiveAsyncPkHolder;
import com.ixdevex.uplive.live.asyncpk.manager.AsyncPkManager;
import com.ixdevex.uplive.live.asyncpk.ui.AsyncPkActivity;
import com.ixdevex.uplive.live.model.LiveMsgModel;
import com.ixdevex.uplive.live.model.json.AsyncPkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The in-room async PK overlay (LiveAsyncPkHolder): nothing in the app builds it, so it is made on the
 * async PK page's manager and fed a status as a push would bring it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAsyncPkHolderTest {

    /** The holder's views, set up in a root that holds the overlay layout it draws into. */
    private static FrameLayout overlayOf(LiveAsyncPkHolder holder, AsyncPkActivity page) {
        // The holder is given the outer root, so it has to find the overlay inside it by the
        // asyncPkRootLayout id. The overlay is returned so the tests can look up its children.
        FrameLayout root = new FrameLayout(page);
        FrameLayout overlay = new FrameLayout(page);
        overlay.setId(R.id.asyncPkRootLayout);
        root.addView(overlay);
        // initViews must run before any status update, because the updates write into the views it
        // finds.
        holder.initViews(root);
        return overlay;
    }

    @Test
    public void aWonRoundCountsDownThenAsksForTheNextBattle() throws InterruptedException {
        AppRun.signIn(100004L);
        AsyncPkActivity page = Robolectric.buildActivity(AsyncPkActivity.class).setup().get();
        // The test waits for the page's own battle info request first, so its own call can be told
        // apart from the one the overlay makes later.
        AppRun.idleUntil("the page's own request", () -> TestUPApplication.api.calls().contains("/pk/pk/battle/info/get"));
        // The call log size at this point marks where later calls begin. The final check searches
        // only the sublist from here.
        int asked = TestUPApplication.api.calls().size();
        AsyncPkManager manager = new AsyncPkManager(page);
        LiveAsyncPkHolder holder = new LiveAsyncPkHolder(manager);
        FrameLayout overlay = overlayOf(holder, page);

        // A status with a short leftTime (1000) and round 2. The round text shows currentRound,
        // not currentPeriod.
        AsyncPkInfo won = new AsyncPkInfo();
        won.setBattleId("b-77");
        won.setCurrentPeriod(12);
        won.setCurrentRound(2);
        won.setLeftTime(1000L);
        // Called directly, in place of the manager delivering a push.
        holder.updateAsyncPkStatusView(won);
        TextView round = overlay.findViewById(R.id.asyncPkResultRoundTv);
        assertEquals(page.getString(R.string.live_async_pk_cur_round_pk, "2"), round.getText().toString());
        assertEquals(page.getString(R.string.pk_win), ((TextView) overlay.findViewById(R.id.asyncPkResultDescTv)).getText().toString());

        TextView timer = overlay.findViewById(R.id.asyncPkResultTimerTv);
        AppRun.idleUntil("the countdown's end", () -> page.getString(R.string.waiting).contentEquals(timer.getText()));
        // five seconds without a new status: the overlay asks for the battle again (manager message 4168)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Only calls made after `asked` are searched, because the page's own request already used
        // the same path.
        AppRun.idleUntil("the battle asked again", () -> TestUPApplication.api.calls().subList(asked, TestUPApplication.api.calls().size())
                .contains("/pk/pk/battle/info/get"));
    }

    @Test
    public void aPushedStatusShowsItsOwnPeriod() throws InterruptedException {
        AppRun.signIn(100004L);
        AsyncPkActivity page = Robolectric.buildActivity(AsyncPkActivity.class).setup().get();
        LiveAsyncPkHolder holder = new LiveAsyncPkHolder(new AsyncPkManager(page));
        FrameLayout overlay = overlayOf(holder, page);

        LiveMsgModel push = new LiveMsgModel();
        // The content has the same fields as an AsyncPkInfo, but round 3, so the holder has to
        // parse the status out of the message text.
        push.setMessage(ConnectorSystem.MultiliveMsg.newBuilder()
                .setContent("{\"battleId\":\"b-78\",\"currentPeriod\":12,\"currentRound\":3,\"leftTime\":1000}").build());
        holder.handleAsyncPkMessage(push);
        TextView round = overlay.findViewById(R.id.asyncPkResultRoundTv);
        assertEquals(page.getString(R.string.live_async_pk_cur_round_pk, "3"), round.getText().toString());
    }
}
