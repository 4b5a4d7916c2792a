/*
 * Drives FamilyModifyActivity. The edit helper taps the page's card, builds the single editor from
 * the Intent it started, fills the three fields and confirms. Each test then presses Create and
 * checks the result in TestUPApplication.api: its chatFamilies rows, its recorded calls, the
 * latest toast and the next started activity. The three cases are a new family saved with the user
 * as owner, a taken name refused with the page left open, and an empty brand stopped before any
 * request is made.
 */
package com.ixdevex.uplive.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.family.list.FamilyListActivity;
import com.ixdevex.uplive.family.modify.FamilyModifyActivity;
import com.ixdevex.uplive.family.modify.FamilyModifySingleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a family: the create page's card opens the single editor, whose name, flag and notice come
 * back to the page; Create saves the family on the stand-in with the user as its owner and opens the
 * family pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyModifyActivityTest {

    /** Fills the editor the card opens and confirms, as the user does. */
    private static void edit(Activity page, String name, String brand, String notice) {
        // The first touchable inside family_container is taken to be the card that opens the
        // editor.
        page.findViewById(R.id.family_container).getTouchables().get(0).performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(FamilyModifySingleActivity.class.getName(), editor.getComponent().getClassName());
        // Robolectric records started activities without running them, so the editor is built by
        // hand from the captured Intent.
        Activity single = Robolectric.buildActivity(FamilyModifySingleActivity.class, editor).setup().get();
        ((EditText) single.findViewById(R.id.etFamilyName)).setText(name);
        ((EditText) single.findViewById(R.id.etFamilyBrand)).setText(brand);
        ((EditText) single.findViewById(R.id.etFamilyNotice)).setText(notice);
        single.findViewById(R.id.button_apply).performClick();
        // A finishing editor shows that the apply button accepted the three values.
        assertTrue(single.isFinishing());
    }

    /**
     * Linear search of chatFamilies by exact name. It returns the first match, or null when none
     * is found.
     */
    private static JsonObject family(String name) {
        for (JsonElement family : TestUPApplication.api.data.getAsJsonArray("chatFamilies")) {
            if (family.getAsJsonObject().get("name").getAsString().equals(name)) return family.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void createsAFamilyOwnedByTheUser() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity page = Robolectric.buildActivity(FamilyModifyActivity.class).setup().get();
        edit(page, "Dice Queens", "DQ", "Ladies who roll");
        // The name typed in the editor has to reach the create page before Create is pressed.
        assertEquals("Dice Queens", ((TextView) page.findViewById(R.id.tvFamilyName)).getText().toString());

        page.findViewById(R.id.button_apply).performClick();
        AppRun.idleUntil("the family to be created", () -> page.isFinishing());
        JsonObject created = family("Dice Queens");
        // The owner is stored in parentId as the signed-in uid in string form, "100001" for this
        // test.
        assertEquals("100001", created.get("parentId").getAsString());
        assertEquals("DQ", created.get("brand").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.family_create_succ), ShadowToast.getTextOfLatestToast());
        // After a successful create the page finishes and starts FamilyListActivity.
        assertEquals(FamilyListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTakenNameIsRefusedAndThePageStays() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity page = Robolectric.buildActivity(FamilyModifyActivity.class).setup().get();
        // "Ludo Kings" already exists in the data, so the create request is expected to come back
        // refused with the family_name_repeat toast.
        edit(page, "Ludo Kings", "NEW", "Copycats");
        page.findViewById(R.id.button_apply).performClick();
        AppRun.idleUntil("the refusal", () -> RuntimeEnvironment.getApplication().getString(R.string.family_name_repeat).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertNull(family("NEW"));
    }

    @Test
    public void anEmptyFieldIsNotSent() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity page = Robolectric.buildActivity(FamilyModifyActivity.class).setup().get();
        edit(page, "Night Owls", "", "We play late");
        // The call count is taken just before the press. An equal count afterwards shows the empty
        // brand was rejected without any request.
        int calls = TestUPApplication.api.calls().size();
        page.findViewById(R.id.button_apply).performClick();
        // The toast is read right after the click, so this check must run synchronously on the
        // press.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.family_empty_pai_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, TestUPApplication.api.calls().size());
    }
}
