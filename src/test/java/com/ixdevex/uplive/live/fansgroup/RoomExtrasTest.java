/*
 * Exercises four room widgets, each on a fresh BaseActivity from room(), idling the main looper
 * before views are read. The fans-gift dialog is checked for the name, price and love points it
 * shows, and for posting a FansGiftSendEvent carrying its own model on the default EventBus, which
 * the Sent subscriber catches, before it removes itself. The medal, the wallpaper buy dialog and
 * the ranking label tabs are checked for what they show or hand back: the level text and its
 * colour, the chosen price config with the forever flag, and the tab selected at start.
 */
package com.ixdevex.uplive.live.fansgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.dialog.topdetail.LiveTopLabelDetailListFragment;
import com.ixdevex.uplive.live.dialog.topdetail.LiveTopLabelTypeInfo;
import com.ixdevex.uplive.live.utils.FansGroupUtils;
import com.ixdevex.uplive.live.wallpaper.WallPaperBuyDialog;
import com.ixdevex.uplive.live.wallpaper.model.LiveWallPaperModel;
import com.ixdevex.uplive.live.widget.FansGroupMedal;
import com.ixdevex.uplive.proto.MallBackgroundInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.LiveManager;

/** The room's fans-group gift and medal, the wallpaper purchase and the ranking label tabs. */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasTest {

    public static class Sent {
        /**
         * Stays null until an event arrives, so a send that posts nothing fails at the assertSame
         * with a NullPointerException.
         */
        FansGiftSendEvent event;

        @Subscribe
        public void onEvent(FansGiftSendEvent event) {
            this.event = event;
        }
    }

    /**
     * Every call builds and fully sets up a new activity, whose fragment manager and context host
     * the widget under test.
     */
    private static BaseActivity room() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void fansGiftDialogSendsItsGift() {
        BaseActivity activity = room();
        FansGiftModel gift = new FansGiftModel(1001L, "Rose", "", 3);
        gift.setDiamond(50);
        FansGiftDialog dialog = new FansGiftDialog();
        dialog.setFansGift(gift);
        dialog.show(activity.getSupportFragmentManager(), "fans");
        // Drains the main looper so the dialog's fragment transaction runs and getView() returns
        // its view.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals("Rose", ((TextView) view.findViewById(R.id.giftName)).getText().toString());
        // Only the start of the diamond text and the end of the love-point text are pinned, so
        // wording around the numbers can change without breaking the test.
        assertTrue(((TextView) view.findViewById(R.id.txtDiamond)).getText().toString().startsWith("50"));
        assertTrue(((TextView) view.findViewById(R.id.lovePoint)).getText().toString().endsWith(": 3"));
        Sent sent = new Sent();
        EventBus.getDefault().register(sent);
        view.findViewById(R.id.btnSend).performClick();
        // Runs any main-looper work the click queued, such as the dismissal, before the subscriber
        // is unregistered.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(sent);
        assertSame(gift, sent.event.getFansGift());
        // Not added any more means the dialog dismissed itself after sending.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void fansMedalShowsTheGroupsLevel() {
        FansGroupMedal medal = new FansGroupMedal(room());
        FansGroupMedal.FansGroupMedalInfo info = new FansGroupMedal.FansGroupMedalInfo();
        info.setGroupName("Ravi fans");
        info.setGroupLevel(12);
        medal.setFansGroupMedalInfo(info);
        assertEquals("12", medal.getLevelText().getText().toString());
        assertEquals("Ravi fans", medal.getGroupNameText().getText().toString());
        // The expected colour comes from FansGroupUtils for level 12, so the test follows that
        // mapping rather than a fixed colour.
        assertEquals(FansGroupUtils.INSTANCE.getLevelTxtColor(medal.getContext(), 12), medal.getLevelText().getCurrentTextColor());
    }

    @Test
    public void wallpaperPurchaseHandsTheChosenPriceToTheBuyer() {
        BaseActivity activity = room();
        LiveWallPaperModel paper = new LiveWallPaperModel();
        paper.setName("Starry night");
        paper.setPriceConfigs(new ArrayList<>(Arrays.asList(
                MallBackgroundInfo.BackgroundPriceConfig.newBuilder().setId(1).setPrice(30).setTimeUnit("7 days").build(),
                MallBackgroundInfo.BackgroundPriceConfig.newBuilder().setId(2).setPrice(90).setTimeUnit("30 days").build())));
        // An anonymous subclass with no overrides serves as the dialog's manager.
        WallPaperBuyDialog dialog = new WallPaperBuyDialog(paper, new LiveManager(activity) { });
        // Slots 0, 1 and 2 receive the price, the forever flag and the config id from the buy
        // callback; they stay 0 if it never fires.
        int[] bought = new int[3];
        dialog.showWithListener((price, forever, configId) -> {
            bought[0] = price;
            bought[1] = forever;
            bought[2] = configId;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Starry night", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        RecyclerView prices = dialog.findViewById(R.id.rvPriceConfigs);
        // Measuring at 720 wide and at most 1280 tall, then laying out, creates the item views so
        // getChildAt(1) returns the second price row.
        prices.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        prices.layout(0, 0, 720, prices.getMeasuredHeight());
        // Row 1 is the second config (id 2, price 90, 30 days), which the asserts below expect.
        prices.getChildAt(1).findViewById(R.id.llPriceItem).performClick();
        ((CheckBox) dialog.findViewById(R.id.cbForever)).setChecked(true);
        // Lets a second of queued main-looper work run before the buy click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tvBuy).performClick();
        assertEquals(90, bought[0]);
        // The checked forever box is handed over as 1.
        assertEquals(1, bought[1]);
        assertEquals(2, bought[2]);
    }

    @Test
    public void rankingLabelTabsOpenOnTheAskedLabel() {
        BaseActivity activity = room();
        LiveTopLabelTypeInfo info = new LiveTopLabelTypeInfo();
        info.getLabelTypes().addAll(Arrays.asList(LiveTopLabelTypeInfo.LABEL_TYPE_FANS_GROUP,
                LiveTopLabelTypeInfo.LABEL_TYPE_COINS_RANK, LiveTopLabelTypeInfo.LABEL_TYPE_MY_LIVE));
        // COINS_RANK is the second of the three label types, so the strip should open at position
        // 1.
        info.setCurLabelType(LiveTopLabelTypeInfo.LABEL_TYPE_COINS_RANK);
        LiveTopLabelDetailListFragment tabs = LiveTopLabelDetailListFragment.Companion.newInstance(info);
        // commitNow attaches the fragment at once, so its view exists after the idle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout strip = tabs.getView().findViewById(R.id.labelTabLayout);
        assertEquals(3, strip.getTabCount());
        assertEquals(1, strip.getSelectedTabPosition());
    }
}
