package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SocketClient;

/** The combo gift rows (MultiLiveHolder, the bottom bar's child): a gift another viewer sends in the room plays its row. */
@RunWith(RobolectricTestRunner.class)
public class LiveComboGiftTest {

    private static final long ROOM = 700001L;
    private static final long LINA = 100003L;

    /** The combo row (shown or not: its slide ends at once under the test's clock) whose sender name is the given one. */
    private static TextView row(View root, int id, String text) {
        if (root instanceof TextView && root.getId() == id && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = row(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aGiftAnotherViewerSendsPlaysItsComboRow() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        LiveRoomRun.awaitGiftList(activity);
        View root = activity.getWindow().getDecorView();
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(LINA, "/mall/mall/gift/send",
                    MallGiftSend.Request.newBuilder().setGiftId(1002).setAmount(2).setRoomId((int) ROOM).setRid(100002L).build()).getCode());
            AppRun.idleUntil("Lina's combo row", () -> row(root, R.id.tvName, "Lina") != null);
        }
    }
}
