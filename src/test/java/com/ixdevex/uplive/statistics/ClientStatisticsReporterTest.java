/*
 * Sends events through ClientStatisticsReporter.INSTANCE and looks for them in the
 * mainReportedEvents array kept by TestUPApplication.api. One test reports a hand-built model for
 * a signed-in user and checks the reporter id and the first key/value pair; the other reports a
 * fixed event with nobody signed in.
 */
package com.ixdevex.uplive.statistics;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's event statistics (ClientStatisticsReporter, a public call of many pages): an event goes up grouped by the user's token. */
@RunWith(RobolectricTestRunner.class)
public class ClientStatisticsReporterTest {

    /**
     * Linear search for the first stored event with this id; returns null until it arrives, which
     * is what the idleUntil predicates wait on.
     */
    static JsonObject reported(String eventId) {
        for (JsonElement e : TestUPApplication.api.data.getAsJsonArray("mainReportedEvents")) {
            if (eventId.equals(e.getAsJsonObject().get("eventId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aSignedInUsersEventIsReportedUnderTheirToken() throws InterruptedException {
        AppRun.signIn(100001L);
        ClientStatisticsModel model = new ClientStatisticsModel();
        model.setEventid("click_chat_tab");
        model.setKey1("IN");
        ClientStatisticsReporter.INSTANCE.reportStatistics(model);
        AppRun.idleUntil("the event on the stand-in", () -> reported("click_chat_tab") != null);
        JsonObject event = reported("click_chat_tab");
        assertEquals(100001L, event.get("reportedBy").getAsLong());
        // The model's key1 field is sent as the first entry of the values array, as a pair named
        // key1.
        JsonObject key1 = event.getAsJsonArray("values").get(0).getAsJsonObject();
        assertEquals("key1", key1.get("key").getAsString());
        assertEquals("IN", key1.get("value").getAsString());
    }

    @Test
    public void aGuestsEventIsReportedWithoutAUser() throws InterruptedException {
        ClientStatisticsReporter.INSTANCE.reportPrivilegeEvent();
        AppRun.idleUntil("the event on the stand-in", () -> reported("privacy_dialog_show") != null);
        // With nobody signed in the event is stored with reportedBy 0.
        assertEquals(0L, reported("privacy_dialog_show").get("reportedBy").getAsLong());
    }
}
