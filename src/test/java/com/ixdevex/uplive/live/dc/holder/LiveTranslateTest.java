package com.ixdevex.uplive.live.dc.holder;

import static com.ixdevex.uplive.live.LiveRoomRun.diamonds;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveShowActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BottomIconItem;

/**
 * Live translation of the host's room (LiveBottomHolder.switchTranslate): the bar's translate icon (type 7) opens the
 * translate popup; its switch asks once for consent and turns translation on (manager message 2017, MallTranslateAction 1), off (4),
 * and on again without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTranslateTest {

    /** The bar's icon of the given type. */
    private static View icon(Activity activity, LiveBottomHolder bar, int type) throws InterruptedException {
        ViewGroup row = activity.findViewById(R.id.llBtns);
        AppRun.idleUntil("the bar's icon " + type, () -> LiveBottomHolder.getButtonModels(bar).stream().anyMatch(i -> ((BottomIconItem) i).getType() == type));
        List<?> items = LiveBottomHolder.getButtonModels(bar);
        for (int i = 0; i < items.size(); i++) {
            if (((BottomIconItem) items.get(i)).getType() == type) return row.getChildAt(i);
        }
        throw new AssertionError("no bar icon of type " + type);
    }

    /** The room's translation state the anchor reported last (the stand-in's liveRestTranslateState), or 0. */
    private static int translation() {
        JsonObject states = TestUPApplication.api.data.getAsJsonObject("liveRestTranslateState");
        return states == null || !states.has("700001") ? 0 : states.get("700001").getAsInt();
    }

    @After
    public void closePages() {
        LiveRoomRun.closeShowPages();
    }

    @Test
    public void theHostTurnsTranslationOnAfterConsentingAndOffAgain() throws Exception {
        LiveShowActivity activity = LiveRoomRun.goLive(100002L);
        LiveBottomHolder bar = LiveRoomRun.showManager(activity).getShowDC().getLiveBottomHolder();
        icon(activity, bar, 7).performClick();
        AppRun.idleUntil("the translate popup", () -> LiveRoomRun.popup() != null && LiveRoomRun.popup().findViewById(R.id.scVoice) != null);
        SwitchCompat voice = LiveRoomRun.popup().findViewById(R.id.scVoice);
        voice.setChecked(true);
        // the first time asks for consent; "try" turns it on
        String question = activity.getString(R.string.live_traslae_hint_msg);
        AppRun.idleUntil("the consent question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && question.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // opening it (op 1) pays the translation's price, 20 of Ravi's 300 diamonds
        AppRun.idleUntil("translation opened for the room", () -> diamonds(100002L) == 280L);

        voice.setChecked(false);
        AppRun.idleUntil("translation closed again (op 4)", () -> translation() == 4);

        // consented once, it goes on again without asking (half a second after saying so)
        voice.setChecked(true);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.live_has_open_translate)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.idleUntil("translation opened again", () -> diamonds(100002L) == 260L);
    }
}
