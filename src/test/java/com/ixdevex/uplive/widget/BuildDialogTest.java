/*
 * Builds BuildDialog's dialogs against Page, a LiveManager created on the first fragment of the
 * main screen that MainRun.home(0) opens, which records every message it handles. The gift tests
 * set the diamond balance in UserPreferences around the rose's price of 100 and press the bright
 * button. With 100 diamonds, a message with what 100003 carrying the gift arrives and the dialog
 * closes; with 99, no such message arrives. The music test checks that the background switch both
 * reads and writes the same preference.
 */
package com.ixdevex.uplive.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.UserPreferences;

/** The gift wall's and other small dialogs (BuildDialog, a public call of the profile and gift pages), on a page manager of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BuildDialogTest {

    /** The page that opened the dialog: what the dialog tells it. */
    static class Page extends LiveManager {
        /**
         * Every message the dialog sends to the page, kept in arrival order.
         */
        final List<Message> messages = new ArrayList<>();

        Page(BaseFragment fragment) {
            super(fragment, LayoutInflater.from(fragment.getContext()), null);
        }

        @Override
        public void handleMessage(Message msg) {
            // A copy is stored because a handler's message can be recycled once dispatch returns.
            messages.add(Message.obtain(msg));
        }
    }

    static Page page() throws InterruptedException {
        Activity main = MainRun.home(0);
        // This assumes the main screen's first fragment is a BaseFragment.
        return new Page((BaseFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0));
    }

    static GiftCurrentInfoModel rose() {
        GiftCurrentInfoModel gift = new GiftCurrentInfoModel();
        gift.setGifId(1001);
        gift.setGiftName("Rose");
        gift.setPrice(100);
        return gift;
    }

    @Test
    public void lightingUpAGiftWithEnoughDiamondsAsksThePageToSendIt() throws InterruptedException {
        Page page = page();
        UserPreferences.setDiamond(100);
        Dialog dialog = new BuildDialog().buildOnGiftSeasonBrightDialog(page, rose(), 100002L);
        dialog.findViewById(R.id.bright_gift_btn).performClick();
        // The send is posted asynchronously, so the test waits for the first message to arrive.
        AppRun.idleUntil("the send", () -> !page.messages.isEmpty());
        assertEquals(100003, page.messages.get(0).what);
        assertEquals(1001, ((GiftCurrentInfoModel) page.messages.get(0).obj).getGifId());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withTooFewDiamondsTheGiftIsNotSent() throws InterruptedException {
        Page page = page();
        // 99 is one diamond below the price of 100, the smallest shortfall.
        UserPreferences.setDiamond(99);
        Dialog dialog = new BuildDialog().buildOnGiftSeasonBrightDialog(page, rose(), 100002L);
        dialog.findViewById(R.id.bright_gift_btn).performClick();
        // Pending work is run first, so an empty result is not merely work that has not run yet.
        AppRun.settle();
        assertTrue(page.messages.stream().noneMatch(m -> m.what == 100003));
    }

    @Test
    public void theMusicSwitchesAreKept() throws InterruptedException {
        Page page = page();
        UserPreferences.setBackgroundMusic(true);
        Dialog dialog = new BuildDialog().buildMusicSettingDialog(page.getContext());
        SwitchCompat background = dialog.findViewById(R.id.background_music);
        assertTrue(background.isChecked());
        // The preference is checked right after setChecked, so the switch's listener must write it
        // synchronously.
        background.setChecked(false);
        assertFalse(UserPreferences.isBackgroundMusic());
    }
}
