/*
 * Tests the start-live settings holder on a bare activity: restoring the saved VIP level and
 * countries, searching and ticking a country, choosing a level from a dialog, and hiding both
 * sections when the room offers nothing. open() puts the holder into an empty FrameLayout, so
 * every view lookup goes through parent. room() offers push ids 0, 3 and 5 and the countries EG
 * and IN. UserSession values set before open() are what the holder restores.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.widget.AutoNewLineLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start-live settings panel (LiveStartSettingHolder), which nothing in the app builds: the VIP
 * level that may watch and the countries the live is shown in, restored from the last start.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStartSettingHolderTest {

    /**
     * Each of these three fields is replaced on every open() call.
     */
    private BaseActivity activity;
    private FrameLayout parent;
    private LiveStartSettingHolder holder;

    private void open(RoomInfoModel room) {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // The manager is an anonymous subclass whose getDC returns null; the last argument is a
        // plain View.
        holder = new LiveStartSettingHolder(parent, new LiveManager(activity) {
            @Override
            public BaseItemHolder getDC() {
                return null;
            }
        }, new View(activity));
        holder.setRoomInfo(room);
    }

    private static RoomInfoModel room() {
        RoomInfoModel room = new RoomInfoModel();
        // Three push ids give three level entries: index 0 (id 0) is the "none" entry, and index 1
        // is id 3.
        room.setPushIds(Arrays.asList(0, 3, 5));
        room.setBlackList(Arrays.asList("EG", "IN"));
        return room;
    }

    /**
     * Reads the country name view inside the tag at the given position of the country tag layout.
     */
    private TextView countryTag(int index) {
        AutoNewLineLayout tags = parent.findViewById(R.id.anlCountry);
        return tags.getChildAt(index).findViewById(R.id.tvCountry);
    }

    @Test
    public void theLastStartsLevelAndCountriesAreRestored() throws InterruptedException {
        // Saved before open(), so the holder finds a last start to restore: level 3 and countries
        // "IN,ID".
        UserSession.setLiveStartGrade(3);
        UserSession.setLiveStartCountry("IN,ID");
        open(room());

        // The restore is awaited rather than asserted at once, since the flag is polled until it
        // turns true.
        AppRun.idleUntil("the last config", () -> holder.getHasUseOldConfig());
        assertEquals(3, holder.getVipLimit());
        assertEquals(activity.getString(R.string.live_start_use_old_config), ShadowToast.getTextOfLatestToast());
        // The offered countries (EG, IN) with India ticked, and Indonesia added from the last start.
        AutoNewLineLayout tags = parent.findViewById(R.id.anlCountry);
        // EG and IN come from the room, and ID is added from the saved list, giving 3 tags.
        assertEquals(3, tags.getChildCount());
        // The selected codes keep the saved order, IN then ID, and EG is not ticked.
        assertEquals("IN,ID", holder.getSelectedCountryCodeString());
    }

    @Test
    public void aSearchedCountryIsTickedAndALevelChosen() throws InterruptedException {
        open(room());
        // Without a restored config only the room's two countries are listed.
        AppRun.idleUntil("the offered countries", () -> ((AutoNewLineLayout) parent.findViewById(R.id.anlCountry)).getChildCount() == 2);
        assertFalse(holder.getHasUseOldConfig());
        // Nothing is ticked yet, so the codes string is empty rather than null.
        assertEquals("", holder.getSelectedCountryCodeString());

        // Searching "indo" lists Indonesia only; a tap ticks it.
        ((EditText) parent.findViewById(R.id.etCountry)).setText("indo");
        // The search narrows the tag list, so the first tag is now the only match.
        assertEquals("Indonesia", countryTag(0).getText().toString());
        ((AutoNewLineLayout) parent.findViewById(R.id.anlCountry)).getChildAt(0).performClick();
        ((View) parent.findViewById(R.id.llClear)).performClick();
        // Clearing the search keeps the tick, so ID is still selected.
        assertEquals("ID", holder.getSelectedCountryCodeString());

        // The VIP level list offers the room's levels; the second is VIP 3.
        parent.findViewById(R.id.tvLimitVip).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The level list is found by type inside the dialog's decor view.
        ListView levels = (ListView) AppRun.find(dialog.getWindow().getDecorView(), v -> v instanceof ListView);
        assertEquals(3, levels.getAdapter().getCount());
        assertEquals(activity.getString(R.string.limit_vip_none), levels.getAdapter().getItem(0).toString());
        // Position 1 maps to push id 3, so the limit becomes 3 and the dialog closes.
        levels.performItemClick(null, 1, 1);
        assertEquals(3, holder.getVipLimit());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRoomWithoutLevelsOrCountriesHidesBothSettings() {
        RoomInfoModel room = new RoomInfoModel();
        // Empty level and country lists hide both sections, and no level strings are built.
        room.setPushIds(Arrays.asList());
        room.setBlackList(Arrays.asList());
        open(room);
        assertEquals(View.GONE, parent.findViewById(R.id.clVipLimit).getVisibility());
        assertEquals(View.GONE, parent.findViewById(R.id.clCountry).getVisibility());
        assertNull(holder.getVipLimitStrs());
    }
}
