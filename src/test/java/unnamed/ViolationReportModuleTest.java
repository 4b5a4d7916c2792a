/*
 * Signs in as 100001, opens room 700001 and hands the room manager message 300001 with a chat text
 * containing "SCAM". It checks that the test server holds exactly one violation record, with the
 * match masked in its word and the sender's uid. It also checks that a showing dialog has a line
 * ending in that record's formatted expiry time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.utils.SensitiveWordChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live room's violation check (ViolationReportModule, the room manager's step 300001 with a chat text): a text
 * with the server's violation words goes to the server masked, which records the violation, and the room tells the
 * viewer since when and until when he is restricted (300002).
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationReportModuleTest {

    @After
    public void closeTheRoom() {
        // Closes any room left open, so the next test starts without one.
        PageHost.closeRooms();
    }

    @Test
    public void aTextWithAViolationWordIsReportedAndTheRestrictionShown() throws Exception {
        AppRun.signIn(100001L);
        LiveWatchActivity activity = PageHost.watch(700001L);
        // The list holds lowercase "scam" while the message says "SCAM". The expected "Join this
        // **** now" therefore needs a case-blind match and one asterisk per matched letter.
        AppRun.idleUntil("the room's violation words", () -> SensitiveWordChecker.hasViolationWords("scam"));
        BaseLiveManager room = PageHost.roomManager(activity);
        room.sendMessage(room.obtainMessage(300001, "Join this SCAM now"));
        // The array is read once here. The poll below rereads its size until the record arrives.
        JsonArray violations = TestUPApplication.api.data.getAsJsonArray("unnamedHViolations");
        // The condition needs both the server record and a showing dialog, whichever comes first.
        AppRun.idleUntil("the alert", () -> violations.size() == 1 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Join this **** now", violations.get(0).getAsJsonObject().get("word").getAsString());
        assertEquals("100001", violations.get(0).getAsJsonObject().get("uid").getAsString());
        Dialog alert = ShadowDialog.getLatestDialog();
        // The expected end of the alert text comes from the record's own expireTime through the
        // same formatter, so the check does not depend on the clock.
        String until = TimeUtil.formatExpireTime(violations.get(0).getAsJsonObject().get("expireTime").getAsLong());
        assertTrue(AppRun.find(alert.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString()
                .startsWith("Violation report content ") && ((TextView) v).getText().toString().endsWith(until)) != null);
        alert.dismiss();
        activity.finish();
    }
}
