/*
 * Starts FamilyLiveActivity for family 5001, passed as the "key" extra, and waits for exactly two
 * room cards in recyclerHot. It checks their titles in order, then taps the second card and
 * confirms it starts LiveWatchActivity carrying that room's LiveListModel.
 */
package com.ixdevex.uplive.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.family.live.FamilyLiveActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A family's live rooms: the rooms of its members on the stand-in; a card enters its room. */
@RunWith(RobolectricTestRunner.class)
public class FamilyLiveActivityTest {

    @Test
    public void listsTheMembersLiveRooms() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyLiveActivity.class).putExtra("key", 5001L);
        Activity activity = Robolectric.buildActivity(FamilyLiveActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerHot);
        // The wait is for exactly two children. A third card, such as another family's room, would
        // keep the condition false until the idle wait gives up.
        AppRun.idleUntil("the family's rooms", () -> list.getChildCount() == 2);

        // Family 5001's members 100002 (Ravi) and 100003 (Lina) are live; 100004's room is another family's.
        assertEquals("Ravi's night show", ((TextView) list.getChildAt(0).findViewById(R.id.txtLiveName)).getText().toString());
        assertEquals("Lina sings", ((TextView) list.getChildAt(1).findViewById(R.id.txtLiveName)).getText().toString());

        list.getChildAt(1).performClick();
        // The start follows the click only after queued work runs, so the test peeks until an
        // Intent is recorded and then consumes it with getNextStartedActivity.
        AppRun.idleUntil("the live room to open", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveWatchActivity.class.getName(), room.getComponent().getClassName());
        // 700003 is the room id expected for the second card, read from the "roominfo" parcelable.
        assertEquals(700003L, ((LiveListModel) room.getParcelableExtra("roominfo")).getRoomId());
    }
}
