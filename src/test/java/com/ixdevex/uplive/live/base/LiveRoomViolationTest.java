package com.ixdevex.uplive.live.base;

import static org.robolectric.Shadows.shadowOf;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.proto.SensitiveViolationReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.TimeUtil;

/**
 * The room's violation alert (LiveRoomBase.showViolationReport; its caller, the violation report's result, is not in the
 * repo, so the test hands the report to the room): the alert tells the violation's time and when the ban expires.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomViolationTest {

    @Test
    public void aViolationReportIsShownWithItsTimeAndTheBansExpiry() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        long time = 1797500000L;
        long expire = 1797600000000L;
        LiveRoomRun.room(activity).showViolationReport(SensitiveViolationReport.ViolationInfo.newBuilder().setTime(time).setExpireTime(expire).build());
        String text = activity.getString(R.string.violation_report_content, TimeUtil.formatDate(activity, time), TimeUtil.formatExpireTime(expire));
        AppRun.idleUntil("the violation alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && text.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }
}
