/*
 * Tests several live-room services, each in isolation: the shared LivePlayerDelegate,
 * PhoneBroadcastReceiver, CaptureScreenService, SenseLicenseManager, NotificationHint, the
 * recommendation statistics reporter and the ExoPlayer-based Player. Events records the last
 * CallStateEvent or ScreenShotEvent posted on the default EventBus. Tests that use it register it
 * first and unregister it in finally, so a failing assertion does not leave it subscribed for
 * later tests. Most services are reached through their INSTANCE singletons and are given the
 * inputs each test checks.
 */
package com.ixdevex.uplive.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.TextureView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.PhoneBroadcastReceiver;
import com.ixdevex.uplive.live.model.ScreenShotEvent;
import com.ixdevex.uplive.live.player.LivePlayerDelegate;
import com.ixdevex.uplive.live.utils.NotificationHint;
import com.ixdevex.uplive.live.utils.SenseLicenseManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

import com.ixdevex.uplive.common.AppConfig;
import unnamed.CallStateEvent;

/** The live player, the screen-capture service, the phone-state receiver, the face licence and the notification prompt. */
@RunWith(RobolectricTestRunner.class)
public class LiveServicesTest {

    public static class Events {
        Object last;

        @Subscribe
        public void onCall(CallStateEvent event) {
            last = event;
        }

        @Subscribe
        public void onShot(ScreenShotEvent event) {
            last = event;
        }
    }

    @Test
    public void livePlayerPlaysTheRoomsStreamOnItsSurface() {
        LivePlayerDelegate player = LivePlayerDelegate.INSTANCE;
        // The surface is set before the data source; both prepareToPlay calls then compare their
        // URL against the source 700001 set here.
        player.setSurface(new TextureView(RuntimeEnvironment.getApplication()));
        player.setDataSource("rtmp://127.0.0.1/live/700001");
        // the stream is with the WebRTC player (a stand-in that decodes nothing, so it never reports playing);
        // the same stream again keeps the player, another one stops it for the new source
        assertFalse(player.prepareToPlay("rtmp://127.0.0.1/live/700001"));
        assertTrue(player.prepareToPlay("rtmp://127.0.0.1/live/700002"));
        assertFalse(player.isPlaying());
    }

    @Test
    public void phoneCallsPauseTheRoomsAudio() {
        Application app = RuntimeEnvironment.getApplication();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // An outgoing-call intent must set isCalling and post an event with value0 true. The
            // idle state is then put on the TelephonyManager shadow, so the following phone-state
            // intent must clear both.
            new PhoneBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
            assertTrue(PhoneBroadcastReceiver.isCalling);
            assertTrue(((CallStateEvent) events.last).value0);
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
            new PhoneBroadcastReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            assertFalse(PhoneBroadcastReceiver.isCalling);
            assertFalse(((CallStateEvent) events.last).value0);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void screenshotCaptureShowsItsNotificationAndHandsOnTheShot() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Intent data = new Intent("projection");
            // The extras carry the result code, the projection intent under "data", and the
            // forWhat key choosing the capture mode. startCommand(0, 1) delivers them with flags 0
            // and start id 1.
            Intent start = new Intent().putExtra("code", Activity.RESULT_OK).putExtra("data", data)
                    .putExtra(CaptureScreenService.forWhat, CaptureScreenService.FOR_CAPTURE_SCREEN);
            CaptureScreenService service = Robolectric.buildService(CaptureScreenService.class, start).create().startCommand(0, 1).get();
            // The foreground notification must be up right after the command. The ScreenShotEvent
            // is checked only after idling the main looper, and it must carry the very same Intent
            // object that was passed in.
            assertNotNull(shadowOf(service).getLastForegroundNotification());
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(data, ((ScreenShotEvent) events.last).getIntent());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void faceLicenceLineIsSentOnlyWhenRenewalIsDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The licence lives at AppConfig.storagePath plus SenseME.lic. Parent directories are
        // created first so the writer can open the file.
        File licence = new File(AppConfig.storagePath + "SenseME.lic");
        licence.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(licence)) {
            // Lines are key~value with yyyyMMdd expirations, so 20000101 is long past and 29991231
            // far ahead; after the save, readValidSenseLine must return an empty string.
            out.write("Version~1\nExpiration~20000101\n");
        }
        // an expired licence's line goes with the user-config request; a new key replaces the file
        assertEquals("Expiration~20000101", SenseLicenseManager.INSTANCE.readValidSenseLine(app));
        SenseLicenseManager.INSTANCE.saveSense("Version~2\nExpiration~29991231\n", app);
        assertEquals("", SenseLicenseManager.INSTANCE.readValidSenseLine(app));
    }

    @Test
    public void notificationPromptOpensTheSettingsWhenNotificationsAreOff() {
        Activity activity = Robolectric.buildActivity(com.ixdevex.base.BaseActivity.class).setup().get();
        // Notifications are turned off on the NotificationManager shadow so the prompt appears.
        // Tapping btnOpen must start the app-notification settings action and dismiss the prompt.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        new NotificationHint(activity).showOpenNotificationDialogIfClosed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btnOpen).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void recommendationShowsAreStoredForTheStatisticsUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.ixdevex.uplive.live.statistics.LiveRoomClientStatisticsReporter.INSTANCE.saveRecommendShow(1, 700001L, 100002L);
        // the reporter's own table (it keeps the DAO it first opened)
        java.lang.reflect.Field dao = com.ixdevex.uplive.statistics.ClientStatisticsReporter.class.getDeclaredField("reportModelDao");
        // setAccessible lets reflection read reportModelDao whatever its access. The field is read
        // from ClientStatisticsReporter.INSTANCE, and the wait polls because the DAO and the
        // stored row may appear only after the save's own work runs.
        dao.setAccessible(true);
        com.ixdevex.uplive.AppRun.idleUntil("the stored event", () -> {
            try {
                com.ixdevex.uplive.gd.ClientReportModelDao reports = (com.ixdevex.uplive.gd.ClientReportModelDao) dao.get(com.ixdevex.uplive.statistics.ClientStatisticsReporter.INSTANCE);
                return reports != null && reports.loadAll().stream().anyMatch(r -> "live_recommend_list_show".equals(r.getEventId()));
            } catch (IllegalAccessException e) {
                // The checked exception is rethrown unchecked because the supplier lambda cannot
                // declare it.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void mediaPlayerRunsThroughItsStates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // File.createTempFile creates an empty file, which serves as the player's source. The
        // listener collects each reported state in order.
        File clip = File.createTempFile("clip", ".mp4");
        com.ixdevex.uplive.live.player.Player player = com.ixdevex.uplive.live.player.PlayerFactory.INSTANCE.createExoPlayer(app);
        java.util.List<Integer> states = new java.util.ArrayList<>();
        player.setListener(new com.ixdevex.uplive.live.player.PlayerListener() {
            @Override
            public void onPlayerStateChanged(com.ixdevex.uplive.live.player.Player p, int playState, int extra) {
                states.add(playState);
            }

            @Override
            public void onVideoSizeChanged(com.ixdevex.uplive.live.player.Player p, int width, int height) {
            }

            @Override
            public void onPlayerError() {
            }
        });
        player.setDataSource(clip.getAbsolutePath());
        player.prepare();
        player.start();
        // Two simulated seconds on the main looper give the player time to report its state
        // changes after start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // buffering, then ready (the ExoPlayer stand-in plays nothing but runs the states)
        assertTrue(states.toString(), states.contains(com.google.android.exoplayer2.Player.STATE_READY));
        player.release();
    }
}
