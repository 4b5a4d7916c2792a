/*
 * Shows four room popup windows over a bare BaseActivity and drives each through its own entry
 * call, advancing the main looper's clock so spins and countdowns finish: the punishment wheel's
 * titles, close and callback, the PK result's texts and self-close, the award wheel's counter and
 * prize, and the truth-game wheel's hide button. Each test builds its own activity and window, so
 * no state passes between tests.
 */
package com.ixdevex.uplive.live.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.animation.pk.PkPunishWheelPopupWindow;
import com.ixdevex.uplive.live.animation.pk.PkResultWindow;
import com.ixdevex.uplive.live.animation.spin.LiveSpinWindow;
import com.ixdevex.uplive.live.animation.spin.LiveSpinWindowGame;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.model.json.PKLevelChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The room's popups that nothing in the app opens yet (their callers are not in the code): the PK
 * punishment wheel, the PK result, the award wheel and the truth-game wheel, shown over a room page.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePopupsTest {

    /**
     * A fresh activity per call gives each window its own anchor view.
     */
    private static Activity room() {
        return Robolectric.buildActivity(com.ixdevex.base.BaseActivity.class).setup().get();
    }

    /**
     * Two players for both wheels; the award wheel is later spun to the second one, uid 100004.
     */
    private static List<Constant.UserInfo> players() {
        return Arrays.asList(Constant.UserInfo.newBuilder().setUId(100003L).setUserName("Lina").build(),
                Constant.UserInfo.newBuilder().setUId(100004L).setUserName("Omar").build());
    }

    @Test
    public void punishmentWheelShowsTheTitlesAndClosesAfterItsSpin() {
        Activity activity = room();
        PkPunishWheelPopupWindow wheel = new PkPunishWheelPopupWindow(activity);
        wheel.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Lets the window finish showing before the wheel is started.
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] done = new boolean[1];
        // Six titles with index 2 picked; the callback returns kotlin.Unit.INSTANCE because it is
        // a Kotlin function type returning Unit.
        wheel.start(new String[]{"Sing", "Dance", "Push-ups", "Joke", "Mask", "Squats"}, 2, "", () -> {
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // The third view, text3, must hold the third title, the one at index 2.
        assertEquals("Push-ups", ((TextView) wheel.getContentView().findViewById(R.id.text3)).getText().toString());
        // Twelve seconds of looper time cover the spin and the close; by then the window must be
        // gone and the callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertFalse(wheel.isShowing());
        assertTrue(done[0]);
    }

    @Test
    public void pkResultShowsTheWinnerAndHisPoints() {
        Activity activity = room();
        PkResultWindow result = new PkResultWindow(activity);
        result.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects one star gained ("+1") from these points: 8 old plus 5 gained against a
        // maximum of 10, with pointToStar set.
        PKLevelChange change = new PKLevelChange();
        change.setPkResult(0);
        change.setPlayLevelWebp(true);
        change.setOldLevelName("Bronze");
        change.setNewLevelName("Silver");
        change.setMaxPoints(10);
        change.setOldPoint(8);
        change.setChangedPoints(5);
        change.setPointToStar(true);
        result.showResult(change, Constant.UserInfo.newBuilder().setUId(100004L).setUserName("Omar").build(), false);
        View view = result.getContentView();
        assertEquals("Omar", ((TextView) view.findViewById(R.id.txtUserName)).getText().toString());
        // The score line is the app's get_score format filled with the 5 changed points.
        assertEquals(String.format(activity.getString(R.string.get_score), 5), ((TextView) view.findViewById(R.id.txtGetScore)).getText().toString());
        assertEquals("+1", ((TextView) view.findViewById(R.id.getStarCount)).getText().toString());
        // it closes itself after its 5-second countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(result.isShowing());
    }

    @Test
    public void awardWheelNamesTheWinnersPrize() {
        Activity activity = room();
        LiveMultiHolder.PrizeCounter counter = new LiveMultiHolder.PrizeCounter();
        counter.partakeNum = 3;
        counter.maxNum = 10;
        counter.totalAmount = 120;
        LiveSpinWindow wheel = new LiveSpinWindow(activity, players(), false, counter);
        wheel.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Right after showing, the counter reads partakeNum over maxNum, 3 and 10 giving "3/10".
        assertEquals("3/10", ((TextView) wheel.getContentView().findViewById(R.id.tvNum)).getText().toString());
        // Spins to uid 100004 with prize "Rose" worth 10; ten seconds of looper time let the spin
        // end before the prize texts are read.
        wheel.spinTo(100004L, "Omar wins", "Rose", 10, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Rose", ((TextView) wheel.getContentView().findViewById(R.id.awardText)).getText().toString());
        assertEquals("10", ((TextView) wheel.getContentView().findViewById(R.id.diamondCount)).getText().toString());
    }

    @Test
    public void truthGameWheelHandsTheHideToItsCaller() {
        Activity activity = room();
        boolean[] hidden = new boolean[1];
        LiveSpinWindowGame wheel = new LiveSpinWindowGame(activity, players(), "sing a song", () -> {
            hidden[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        wheel.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The hide cross calls the caller's function at once on click, so the flag is set without
        // idling the looper.
        wheel.getContentView().findViewById(R.id.btnHideCross).performClick();
        assertTrue(hidden[0]);
    }
}
