/*
 * Checks the location tip strip on NearbyActivity under two setups. locationService sets the GPS
 * provider, the network provider and the global location flag together through the shadow
 * LocationManager. UserPreferences holds the app's own location switch. openTip starts the
 * activity and lets one simulated second pass before returning the txtOpenLocation view. With the
 * app switch off, the tip names the privacy setting and opens PrivacyActivity. With device
 * location off, the tip asks to turn location on, and tapping it starts no activity.
 */
package com.ixdevex.uplive.main.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.settings.privacy.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.UserPreferences;

/** The nearby page (NearbyActivity, NearbyView): its tip strip about location. Nothing in the app opens it: it starts by intent. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    static void locationService(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // All three settings change together, so any check the page makes sees the same on or off
        // state.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        shadowOf(lm).setLocationEnabled(on);
    }

    static TextView openTip() {
        Activity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        // One simulated second lets delayed work that fills in the tip run before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return nearby.findViewById(R.id.txtOpenLocation);
    }

    @Test
    public void withTheAppsLocationSwitchOffTheTipOpensPrivacy() {
        // Device location is on here, so the app's own switch is the only reason left for the tip.
        locationService(true);
        UserPreferences.setLocationSwitchOpen(false);
        TextView tip = openTip();
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_location_switch), tip.getText().toString());
        tip.performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withLocationOffTheTipAsksToTurnItOn() {
        locationService(false);
        UserPreferences.setLocationSwitchOpen(true);
        TextView tip = openTip();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.location_open_tips), tip.getText().toString());
        tip.performClick();
        // A null here means the tap started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
