package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.aig.ludoup.R;
import com.ixdevex.uplive.main.nearby.NearbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The location permission explainer (LocationPermissionDialog) that the nearby list (NearbyView) shows
 * on the app's first open, when the phone's location is off and the app may not read it yet.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionDialogTest {

    @Test
    public void theExplainerLeadsToTheSystemsLocationRequest() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setLocationEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserPreferences.setLocationSwitchOpen(true);
        // The app's first open (the preferences outlive a test in this JVM: an earlier one may have cleared it).
        UserPreferences.setFirstOpenApp(true);

        Activity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog explainer = ShadowDialog.getLatestDialog();
        assertTrue(explainer instanceof LocationPermissionDialog);
        assertTrue(explainer.isShowing());
        ShadowActivity shadow = shadowOf(nearby);
        // The system is asked only once the explainer is read.
        assertEquals(null, shadow.getLastRequestedPermission());
        assertFalse(UserPreferences.isFirstOpenApp());

        explainer.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(explainer.isShowing());
        ShadowActivity.PermissionsRequest ask = shadow.getLastRequestedPermission();
        assertEquals(9009, ask.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ask.requestedPermissions[0]);
    }
}
