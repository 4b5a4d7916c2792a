/*
 * Drives FamilyMembersActivity as the family owner 100002 reaches it. A FamilyMineDetailFragment
 * for family 5001 is hosted in a plain BaseActivity, and its members row is tapped. The activity
 * that tap starts is then opened. Rows are found by the text in their tvName view. Each action is
 * checked twice: on screen, by a row appearing or going away, and in the server data, through
 * chatFamilyMembers and the family's applies array. Removing a member and refusing an application
 * both go through an AlertDialog that must be confirmed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.family.FamilyMineDetailFragmentTest;
import com.ixdevex.uplive.family.detail.FamilyMineDetailFragment;
import com.ixdevex.uplive.family.list.FamilyMembersActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The family's members page (FamilyMembersManager in FamilyMembersActivity), opened from the members
 * row of the owner's family page (Ravi, 100002, owns family 5001 "Ludo Kings" with Lina, 100003).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersManagerTest {

    /**
     * Lets pending requests finish so one test's answers can't change the next test's server data
     * or screen.
     */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** The owner's family page, its members row tapped: the members page it opens. */
    private static Activity openMembers() throws InterruptedException {
        // Signs in as the owner before the fragment is created, since it reads the session to
        // decide what to show.
        AppRun.signIn(100002L);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FamilyMineDetailFragment page = new FamilyMineDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("key", FamilyMineDetailFragmentTest.myFamily(activity));
        page.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists for the click on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getView().findViewById(R.id.memberDetail).performClick();
        // The started intent is taken from the hosting activity's shadow, and its target class is
        // checked before the intent is opened for real.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyMembersActivity.class.getName(), intent.getComponent().getClassName());
        return AppRun.open(intent);
    }

    /** The shown row whose name reads the text, or null. */
    private static View row(Activity page, String name) {
        // Searches the whole window for a shown tvName whose text equals the name; the row is that
        // text view's parent.
        View text = AppRun.find(page.getWindow().getDecorView(), v -> v.getId() == R.id.tvName && name.contentEquals(((TextView) v).getText()));
        return text == null ? null : (View) text.getParent();
    }

    /** The confirmation the page asks for (its button with the listener is the negative one). */
    private static AlertDialog confirmation() throws InterruptedException {
        // The dialog appears only after the click is handled, so the test polls until the latest
        // dialog is an AlertDialog.
        AppRun.idleUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        return confirm;
    }

    /**
     * Membership is read from the server data, not the screen, so the test can tell the server
     * call apart from the list refresh.
     */
    private static boolean inFamily(long uid) {
        for (JsonElement member : TestUPApplication.api.data.getAsJsonArray("chatFamilyMembers")) {
            if (member.getAsJsonObject().get("uid").getAsLong() == uid) return true;
        }
        return false;
    }

    /**
     * Asserts that the first family is 5001, so the tests fail early if the data's order changes.
     */
    private static JsonObject family() {
        JsonObject family = TestUPApplication.api.data.getAsJsonArray("chatFamilies").get(0).getAsJsonObject();
        assertEquals(5001L, family.get("familyId").getAsLong());
        return family;
    }

    /**
     * Mei (100005) has asked to join the family (as FamilyApplyManager's apply leaves it on the
     * stand-in); the members page, opened, shows her application.
     */
    private static Activity openOnMeisApplication() throws InterruptedException {
        // The application is written into the family's applies array before the members page
        // opens, so the page's first load already includes it.
        JsonObject family = family();
        JsonObject apply = new JsonObject();
        apply.addProperty("uid", "100005");
        apply.addProperty("inviteId", "0");
        apply.addProperty("applyTime", "1797422400");
        JsonArray applies = new JsonArray();
        applies.add(apply);
        family.add("applies", applies);
        Activity members = openMembers();
        AppRun.idleUntil("the application", () -> row(members, "Mei") != null);
        return members;
    }

    @Test
    public void theOwnerPutsAMemberOutAfterConfirming() throws InterruptedException {
        Activity members = openMembers();
        AppRun.idleUntil("the members", () -> row(members, "Ravi") != null && row(members, "Lina") != null);
        // A member's tvInfo shows a figure for the member, here 2200 for user 100003.
        assertEquals("2200", ((TextView) row(members, "Lina").findViewById(R.id.tvInfo)).getText().toString());
        // The owner can't put himself out.
        assertEquals(View.GONE, row(members, "Ravi").findViewById(R.id.btnKick).getVisibility());

        row(members, "Lina").findViewById(R.id.btnKick).performClick();
        // Before the dialog is confirmed the member is still in the family, so the dialog alone
        // has removed no one.
        AlertDialog confirm = confirmation();
        assertTrue(inFamily(100003L));
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Waits first for the server to drop the member, then for the list to drop the row; the
        // owner's row must remain.
        AppRun.idleUntil("Lina put out", () -> !inFamily(100003L));
        AppRun.idleUntil("her row gone", () -> row(members, "Lina") == null);
        assertNotNull(row(members, "Ravi"));
    }

    @Test
    public void aNewApplicationOpensTheApplicationsAndIsAgreedTo() throws InterruptedException {
        Activity members = openOnMeisApplication();
        View mei = row(members, "Mei");
        // An application row shows the agree button, and its info field shows the application time
        // instead of a member's figure.
        assertEquals(View.VISIBLE, mei.findViewById(R.id.btnAgree).getVisibility());
        assertEquals("2026-12-16", ((TextView) mei.findViewById(R.id.tvInfo)).getText().toString());

        // Agreeing needs no confirmation; the applicant joins the family and the answered
        // application leaves both the list and the applies array.
        mei.findViewById(R.id.btnAgree).performClick();
        AppRun.idleUntil("Mei in the family", () -> inFamily(100005L));
        AppRun.idleUntil("the answered application gone", () -> row(members, "Mei") == null);
        assertEquals(0, family().getAsJsonArray("applies").size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.live_permission_other_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedApplicationLeavesTheFamilyAsItWas() throws InterruptedException {
        Activity members = openOnMeisApplication();
        row(members, "Mei").findViewById(R.id.btnRefuse).performClick();
        AlertDialog confirm = confirmation();
        // Refusing is confirmed through the dialog, after which the row and the application are
        // gone.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        AppRun.idleUntil("the refused application gone", () -> row(members, "Mei") == null);
        assertEquals(0, family().getAsJsonArray("applies").size());
        assertFalse(inFamily(100005L));
        // The applicant is not added and no agree button is left anywhere in the window, so no
        // application rows remain.
        assertNull(AppRun.find(members.getWindow().getDecorView(), v -> v.getId() == R.id.btnAgree));
    }
}
