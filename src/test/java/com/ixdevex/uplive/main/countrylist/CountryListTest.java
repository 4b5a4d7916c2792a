/*
 * Covers the explore tab's country list and the per-country lives screen, reached either by a tap
 * or by an intent's data extra. `openExplore` starts the main screen on the live tab and selects
 * the tab whose custom view shows the explore string. Tests poll with `idleUntil` until seeded
 * texts appear, then check which names are present or absent.
 */
package com.ixdevex.uplive.main.countrylist;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The explore tab's country picker (CountryListDC) and the lives of the country picked (HotCountryLiveListActivity). */
@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

    /** Starts the app and opens the explore tab of the live-chat tab. */
    static Activity openExplore() throws InterruptedException {
        Activity main = MainRun.home(R.id.layoutLive);
        TabLayout strip = main.findViewById(R.id.tabTitle);
        // The loop does not stop at a match; if no tab's title matches, the selection stays as it
        // was.
        for (int i = 0; i < strip.getTabCount(); i++) {
            View title = (View) strip.getTabAt(i).getCustomView();
            if (text(title, main.getString(R.string.main_tab_explore)) != null) strip.getTabAt(i).select();
        }
        return main;
    }

    @Test
    public void pickingACountryShowsItsLives() throws InterruptedException {
        View root = openExplore().getWindow().getDecorView();
        // The countries that have live rooms now, Brazil (none) left out.
        AppRun.idleUntil("the countries", () -> text(root, "India") != null && text(root, "Egypt") != null && text(root, "Indonesia") != null);
        assertNull(text(root, "Brazil"));

        // `tapOpens` asserts that the started intent targets `HotCountryLiveListActivity`;
        // `AppRun.open` then launches that intent.
        Activity country = AppRun.open(MainRun.tapOpens(text(root, "Indonesia"), HotCountryLiveListActivity.class));
        View lives = country.getWindow().getDecorView();
        AppRun.idleUntil("Indonesia's lives", () -> text(lives, "Lina sings") != null);
        // The room title of another country must be absent, so the list is filtered to the picked
        // country.
        assertNull(text(lives, "Ravi's night show"));
    }

    @Test
    public void aCountryCodeInTheDataExtraShowsThatCountrysLives() throws InterruptedException {
        // The app is started as a guest with no tab tapped, before the screen is launched
        // directly.
        MainRun.home(0);
        // The country comes from the JSON in the "data" extra rather than from a tap; the
        // `LanguageLabelModel` extra is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotCountryLiveListActivity.class)
                .putExtra("language", new LanguageLabelModel()).putExtra("data", "{\"countryCode\":\"ID\"}");
        View lives = AppRun.open(intent).getWindow().getDecorView();
        AppRun.idleUntil("Indonesia's lives", () -> text(lives, "Lina sings") != null);
    }

    @Test
    public void withNoLiveRoomsTheListIsEmpty() throws InterruptedException {
        // The rooms array is replaced before the app starts, so every later request sees no rooms.
        TestUPApplication.api.data.add("rooms", new JsonArray());
        Activity main = openExplore();
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the empty country list", () -> text(root, main.getString(R.string.discover_country_empty)) != null);
        assertNull(text(root, "India"));
    }
}
