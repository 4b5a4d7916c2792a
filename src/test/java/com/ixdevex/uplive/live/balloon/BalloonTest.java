/*
 * Plays a live room's balloon game through its dialogs and checks both the screens and the test
 * API's JSON data. The main dialog is opened by a manager message and waited for. Pokes are bought
 * either from its option list or from the buy dialog, and each draw ends in a draw dialog whose
 * prize list is read after a forced layout. The ranking is checked both as a dialog from the game
 * and as a standalone rank page.
 */
package com.ixdevex.uplive.live.balloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.live.manager.LiveWatchManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The balloon game of a live room: its main dialog (the entry icon, 4148), a draw and its result, the sky ranking. */
@RunWith(RobolectricTestRunner.class)
public class BalloonTest {

    /**
     * Measures and lays out a view at a fixed 720-pixel width and a height of at most 1280, so a
     * RecyclerView attaches the child rows that getChildAt reads.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        // The measured height is used, so a short list gets no extra space.
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }

    /**
     * Sends message 4148 to the room and polls until its balloon dialog both exists and shows,
     * then returns that dialog.
     */
    private static BalloonMainDialog openGame(LiveWatchManager room) throws InterruptedException {
        room.sendEmptyMessage(4148);
        AppRun.idleUntil("the balloon game", () -> room.watchDc.balloonDialog != null && room.watchDc.balloonDialog.isShowing());
        return room.watchDc.balloonDialog;
    }

    @Test
    public void aTenDiamondPokeWinsThePoolsFirstPrize() throws InterruptedException {
        LiveWatchManager room = LiveWatchManagerTest.watch(100001L);
        BalloonMainDialog game = openGame(room);
        RecyclerView options = game.findViewById(R.id.pokeConfigsList);
        layout(options);
        // The pool offers three poke options, and the first costs 10 diamonds.
        assertEquals(3, options.getAdapter().getItemCount());
        assertEquals("10", ((TextView) options.getChildAt(0).findViewById(R.id.pokeDiamondsTv)).getText().toString());
        // A second of looper time passes before the click, letting the dialog's delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        options.getChildAt(0).findViewById(R.id.pokeBtnBg).performClick();
        // Clicking a poke opens a payment dialog, taken as the newest one; its lottery button
        // starts the draw.
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.lotteryBtn).performClick();
        AppRun.idleUntil("the draw's result", () -> ShadowDialog.getLatestDialog() instanceof BalloonDrawDialog);
        RecyclerView prizes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_prize_list);
        layout(prizes);
        // A single poke yields one prize row.
        assertEquals(1, prizes.getAdapter().getItemCount());
        assertEquals("Rose", ((TextView) prizes.getChildAt(0).findViewById(R.id.tv_prize_name)).getText().toString());
        // 500 diamonds less the poke's 10, and the room counts one more balloon popped
        assertEquals(490L, TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("balance").get("diamond").getAsLong());
        assertEquals(26, TestUPApplication.api.data.getAsJsonObject("liveRestBalloon").getAsJsonObject("roomCounts").get("700001").getAsInt());
    }

    @Test
    public void theRankingListsRoomsByBalloonsPopped() throws InterruptedException {
        LiveWatchManager room = LiveWatchManagerTest.watch(100001L);
        BalloonMainDialog game = openGame(room);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The rank icon opens the ranking dialog. Its rows arrive asynchronously, so the test
        // waits for both rooms before laying them out.
        game.findViewById(R.id.rankIcon).performClick();
        Dialog rank = ShadowDialog.getLatestDialog();
        RecyclerView rooms = rank.findViewById(R.id.balloonListRv);
        AppRun.idleUntil("the rooms", () -> rooms.getAdapter().getItemCount() == 2);
        layout(rooms);
        // Each row is a plain TextView reading rank, a dot, the name, two spaces, then "x" and the
        // count. The room with 40 comes before the one with 25.
        assertEquals("1. Omar  x40", ((TextView) rooms.getChildAt(0)).getText().toString());
        assertEquals("2. Ravi  x25", ((TextView) rooms.getChildAt(1)).getText().toString());
    }

    @Test
    public void theOldBuyDialogDrawsTenPokes() throws InterruptedException {
        LiveWatchManager room = LiveWatchManagerTest.watch(100001L);
        com.ixdevex.uplive.live.balloon.model.BalloonConfigModel[] config = new com.ixdevex.uplive.live.balloon.model.BalloonConfigModel[1];
        // Fetches the config directly for ids 700001 and 100002. The one-element array lets the
        // callback lambda store its result, and the test polls until it is set.
        new com.ixdevex.uplive.live.balloon.dao.BalloonDaoImpl(room.getContext()).getGameConfig(700001L, 100002L, model -> config[0] = model);
        AppRun.idleUntil("the game's config", () -> config[0] != null);
        com.ixdevex.uplive.live.balloon.model.BalloonPrizePoolModel pool = config[0].getPrizePoolList().get(0);
        // The pool's second poke option is set as current before the buy dialog is built from that
        // pool.
        pool.setCurPokeConfig(pool.getPokeConfigs().get(1));
        new BalloonBuyDialog(pool, room).show();
        // Idling lets the dialog finish showing before its lottery button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.lotteryBtn).performClick();
        AppRun.idleUntil("the draw's result", () -> ShadowDialog.getLatestDialog() instanceof BalloonDrawDialog);
        // ten pokes: three miss, seven win the pool's three prizes in turn
        RecyclerView prizes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_prize_list);
        assertEquals(4, prizes.getAdapter().getItemCount());
        // 410 diamonds remain for the first user after this draw.
        assertEquals(410L, TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("balance").get("diamond").getAsLong());
        // a prize's detail
        com.ixdevex.uplive.live.balloon.model.BalloonPrizeModel crown = pool.getPrizeList().get(2);
        BalloonPrizeDetailDialog detail = new BalloonPrizeDetailDialog(room);
        detail.showDialog(crown);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Crown", ((TextView) detail.findViewById(R.id.prizeNameTv)).getText().toString());
        assertEquals("100", ((TextView) detail.findViewById(R.id.diamondTv)).getText().toString());
    }

    @Test
    public void theSkyRankPageListsTheRooms() throws InterruptedException {
        com.ixdevex.base.BaseActivity activity = org.robolectric.Robolectric.buildActivity(com.ixdevex.base.BaseActivity.class).setup().get();
        // A bare fragment is committed at once so it is attached to the activity before it hosts
        // the rank page.
        com.ixdevex.base.BaseFragment page = new com.ixdevex.base.BaseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "sky").commitNow();
        // The rank page inflates its view against this container, which is never added to the
        // activity.
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        unnamed.BalloonRankFragment rank = new unnamed.BalloonRankFragment(unnamed.BalloonRankFragment.REQUEST_SKY_RANK_LIST, page,
                android.view.LayoutInflater.from(activity), container);
        // The page's view comes from its getDC holder. Rows load asynchronously, hence the wait
        // for two.
        View view = rank.getDC().getView();
        RecyclerView rooms = view.findViewById(R.id.rankList);
        AppRun.idleUntil("the rooms", () -> rooms.getAdapter().getItemCount() == 2);
        layout(rooms);
        // The top row is the room with count 40, shown as its name and a separate count text.
        assertEquals("Omar", ((TextView) rooms.getChildAt(0).findViewById(R.id.nickname)).getText().toString());
        assertEquals("x40", ((TextView) rooms.getChildAt(0).findViewById(R.id.countText)).getText().toString());
    }
}
