package unnamed;

import static org.junit.Assert.assertEquals;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The multi-diamond check-in switch (CheckinDiamondSwitchRequest), which the wallet's recharge page
 * (DiamondListActivity's RechargeManager) asks for once a session; the check-in server has it on for Asha (100001).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinDiamondSwitchRequestTest {

    private static final String SWITCH = "/checkin/checkin/multi/diamonds/switch";

    /** A new process starts without the session's switch (the test methods share one). */
    @Before
    public void newProcess() {
        UserSession.checkinResponse = null;
    }

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static long asked() {
        return TestUPApplication.api.calls().stream().filter(SWITCH::equals).count();
    }

    @Test
    public void theWalletKeepsTheUsersSwitchForTheSession() throws InterruptedException {
        AppRun.signIn();
        Robolectric.buildActivity(DiamondListActivity.class).setup();
        AppRun.idleUntil("the switch", () -> UserSession.checkinResponse != null);
        assertEquals(1, UserSession.checkinResponse.getMyUDiamondIsShow());
        // (each of the wallet's tabs asks while the switch is not in yet: once or twice, as the reply comes)
        long asked = asked();

        // The wallet opened again in the session asks no more.
        Robolectric.buildActivity(DiamondListActivity.class).setup();
        AppRun.settle();
        assertEquals(asked, asked());
    }

    @Test
    public void aUserWithoutItIsToldOff() throws InterruptedException {
        AppRun.signIn(100002L);
        Robolectric.buildActivity(DiamondListActivity.class).setup();
        AppRun.idleUntil("the switch", () -> UserSession.checkinResponse != null);
        assertEquals(0, UserSession.checkinResponse.getMyUDiamondIsShow());
    }
}
