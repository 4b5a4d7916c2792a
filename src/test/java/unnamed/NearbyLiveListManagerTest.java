package unnamed;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.lbs.LbsServiceCompatImpl;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The nearby lives page (NearbyLiveListManager with NearbyLiveFragment; nothing in the app builds it, so
 * the test hosts it as a fragment would): with the location switch off it lists the lives of the user's
 * country.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyLiveListManagerTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    @Test
    public void withoutLocationTheLivesOfTheUsersCountryAreListed() throws InterruptedException {
        // Asha is in India: Ravi's room is Indian, Omar's Egyptian.
        AppRun.signIn(100001L);
        NearbyLiveListManager page = PageHost.open(NearbyLiveListManager::new);
        View root = page.getDC().getView();
        AppRun.idleUntil("Ravi's room", () -> text(root, "Ravi's night show") != null);
        assertNull(text(root, "PK with Omar"));
    }

    @Test
    public void aLocationSouthOfTheEquatorAsksForTheNearbyLives() throws InterruptedException {
        AppRun.signIn(100001L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The user is in Sydney: a negative latitude is a real location, not a missing one.
        new LbsServiceCompatImpl().saveLbs2Cache("{\"lat\":-33.87,\"lng\":151.21,\"city\":\"Sydney\"}");
        PageHost.open(NearbyLiveListManager::new);
        AppRun.idleUntil("the nearby lives", () -> TestUPApplication.api.calls().contains("/service/feed/near/list"));
    }
}
