package unnamed;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
}
