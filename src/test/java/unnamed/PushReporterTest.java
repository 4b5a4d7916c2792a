package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.nc.NotificationCenterFragment;
import com.ixdevex.uplive.gd.ClientReportModelDao;
import com.ixdevex.uplive.model.db.ClientReportModel;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.push.PushMessageHandler;
import com.ixdevex.uplive.statistics.ClientStatisticsReporter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push-click tracking (PushReporter.handlePush): the page a tapped notification opens (BaseUpActivity.onCreate)
 * tracks the click once (GrowingIO stand-in) and keeps it in the app's statistics store with the push's request id.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReporterTest {

    @Test
    public void aTappedChatPushIsTrackedOnceWithItsRequestId() throws Exception {
        // A notification centre an earlier test of this JVM left open would silence the chat push.
        Field centres = NotificationCenterFragment.class.getDeclaredField("visibleCount");
        centres.setAccessible(true);
        centres.setInt(null, 0);
        AppRun.signIn(100001L);
        Application app = RuntimeEnvironment.getApplication();
        PushMessageHandler.getInstance().onReceiveMessage(app, PP_PUSH_TYPE.FCM, "{\"aps\":{\"alert\":{\"t\":600,\"it\":6,\"mt\":256,"
                + "\"mf\":0,\"s\":100003,\"v\":42,\"body\":\"See you at nine\",\"reqId\":\"q42\"}}}", false, System.currentTimeMillis());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.idleUntil("the chat notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(601, tap.getIntExtra("t", 0));

        Activity chat = AppRun.open(tap);
        // Tracked: the push type is taken off the page's intent, so the chat page's own call tracks nothing more.
        assertFalse(chat.getIntent().hasExtra("t"));
        // The reporter's own table (it keeps the DAO it first opened, maybe in an earlier test of this JVM).
        Field store = ClientStatisticsReporter.class.getDeclaredField("reportModelDao");
        store.setAccessible(true);
        ClientReportModel[] click = new ClientReportModel[1];
        AppRun.idleUntil("the stored click", () -> {
            try {
                ClientReportModelDao rows = (ClientReportModelDao) store.get(ClientStatisticsReporter.INSTANCE);
                if (rows != null) for (ClientReportModel row : rows.loadAll()) if ("action_push_click".equals(row.getEventId())) click[0] = row;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return click[0] != null;
        });
        ReportAppEvent.EventInfo event = ReportAppEvent.EventInfo.parseFrom(Base64.decode(click[0].getReportData(), Base64.NO_WRAP));
        assertEquals("reqId=q42", event.getValues(0).getValue());
        chat.finish();
    }
}
