package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.model.db.LiveAgreement;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import java.net.URLEncoder;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Going live from an H5 event page (LiveStartController, made by ComWebViewManager on message 6003):
 * the page's "readyToLive" asks for the live permissions; once they are granted the page's manager
 * checks the network, shows the first-start notice once and opens the host's go-live screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStartControllerTest {

    private static final String[] LIVE_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private String[] declared;

    /**
     * As on a phone where the user has not allowed them yet: the live permissions are not granted.
     * Robolectric's package manager reports every permission the manifest asks for as granted, so
     * they are taken out of its copy of the app's asked permissions until the user allows them.
     */
    private void livePermissionsGranted(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (declared == null) declared = info.requestedPermissions.clone();
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            boolean live = Arrays.asList(LIVE_PERMISSIONS).contains(declared[i]);
            info.requestedPermissions[i] = live && !granted ? null : declared[i];
        }
        if (granted) shadowOf(app).grantPermissions(LIVE_PERMISSIONS);
        else shadowOf(app).denyPermissions(LIVE_PERMISSIONS);
    }

    /** The signed-in host opens an event page and taps its "go live" button. */
    private void tapGoLiveOnAnEventPage() throws Exception {
        AppRun.signIn(100002L);
        tapGoLive();
    }

    private void tapGoLive() throws Exception {
        livePermissionsGranted(false);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ComWebViewActivity.class).putExtra("webView", new WebViewModel().setUrl("https://h5.appmain.example/event/star"));
        ComWebViewActivity page = Robolectric.buildActivity(ComWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String json = "{\"key\":\"readyToLive\",\"receive\":\"live1\",\"extend\":{}}";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "uplive://goWindow?json=" + URLEncoder.encode(json, "UTF-8"));
    }

    /** The permission screen the page opened; the user allows everything it asks for. */
    private void allowThePermissions() throws InterruptedException {
        Intent ask = AppRun.awaitStart();
        assertEquals(RequestPermissionActivity.class.getName(), ask.getComponent().getClassName());
        String[] asked = ask.getStringArrayExtra("permissionCode");
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)));
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, ask).setup().get();
        livePermissionsGranted(true);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(200, asked, granted);
    }

    @Test
    public void theFirstLiveShowsTheNoticeThenOpensTheGoLiveScreen() throws Exception {
        tapGoLiveOnAnEventPage();
        allowThePermissions();

        AppRun.idleUntil("the first-start notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.txtOk) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.txtOk).performClick();

        Intent live = AppRun.awaitStart();
        assertEquals(LiveShowActivity.class.getName(), live.getComponent().getClassName());
        // The notice is shown once: the next start from the page goes straight to the go-live screen.
        assertFalse(UserSession.isFirstLaunch());
    }

    @Test
    public void theCountrysLiveAgreementIsShownUntilAccepted() throws Exception {
        AppRun.signIn(100002L);
        // The agreement page of the host's country, as the user's database keeps it.
        String agreement = "https://h5.appmain.example/agreement/live";
        DbHelper.getWritableSession().insert(new LiveAgreement(null, UserSession.getCountryCode(), agreement));
        tapGoLive();
        allowThePermissions();

        // (the permission screen's system request comes first)
        Intent page = AppRun.awaitStart();
        while (page.getComponent() == null) page = AppRun.awaitStart();
        assertEquals(ComWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(agreement, ((WebViewModel) page.getParcelableExtra("webView")).getUrl());
        // The host accepts it on the page: the stand-in keeps the accepted page on the profile.
        ComWebViewActivity shown = (ComWebViewActivity) AppRun.open(page);
        WebView web = shown.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, agreement);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "uplive://acceptAgreement?json=" + URLEncoder.encode("{\"receive\":\"ok\"}", "UTF-8"));
        AppRun.idleUntil("the accepted agreement", () -> agreement.equals(LiveStartControllerTest.acceptedBy(100002L)));
        assertTrue(shown.isFinishing());
    }

    private static String acceptedBy(long uid) {
        for (com.google.gson.JsonElement user : com.ixdevex.uplive.TestUPApplication.api.data.getAsJsonArray("users")) {
            com.google.gson.JsonObject u = user.getAsJsonObject();
            if (u.get("uid").getAsLong() == uid) return u.has("acceptAgreement") ? u.get("acceptAgreement").getAsString() : null;
        }
        return null;
    }

    @Test
    public void withoutANetworkTheLiveDoesNotStart() throws Exception {
        tapGoLiveOnAnEventPage();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        allowThePermissions();

        AppRun.idleUntil("the network toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(LiveShowActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }
}
