package com.ixdevex.uplive.lbs;

import static org.junit.Assert.assertEquals;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.lbs.model.LocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The location service the LBS module calls (nothing in the app creates it: its module is not in the
 * repository): the report goes to the signed-in user's profile on the stand-in and comes back as a
 * LocationEvent; the last location is cached.
 */
@RunWith(RobolectricTestRunner.class)
public class LbsServiceTest {

    @Test
    public void reportStoresTheLocationAndAnnouncesIt() throws InterruptedException {
        AppRun.signIn();
        AtomicReference<String> answered = new AtomicReference<>();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        LbsServiceCompatImpl service = new LbsServiceCompatImpl();
        String location = "{\"lat\":28.61,\"lng\":77.2,\"city\":\"Delhi\"}";
        service.locReport(location, answered::set);
        AppRun.idleUntil("the location's announcement", () -> location.equals(listener.heard.get()));
        assertEquals(location, answered.get());
        assertEquals(location, TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject().get("location").getAsString());
        service.saveLbs2Cache(location);
        assertEquals(location, new LbsServiceCompatImpl().getCacheLbs());
    }

    /** A screen that listens for the location. */
    public static class Listener {
        final AtomicReference<String> heard = new AtomicReference<>();

        @Subscribe
        public void on(LocationEvent event) {
            heard.set(event.getLocationInfo());
        }
    }
}
