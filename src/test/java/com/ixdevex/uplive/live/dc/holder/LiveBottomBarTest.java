package com.ixdevex.uplive.live.dc.holder;

import static com.ixdevex.uplive.live.LiveRoomRun.find;
import static com.ixdevex.uplive.live.LiveRoomRun.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BottomIconItem;

/** The viewer room's bottom bar (LiveBottomHolder): its icons and what each opens, and leaving the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveBottomBarTest {

    private static LiveWatchActivity enter() throws InterruptedException {
        return LiveRoomRun.watch(100001L, 700001L);
    }

    /** The bar's icon of the given type (chat 22, gift 0, share 1, messages 20, more 4). */
    private static View icon(LiveWatchActivity activity, int type) {
        LiveBottomHolder bar = LiveRoomRun.room(activity).getLiveBottomHolder();
        List<?> items = LiveBottomHolder.getButtonModels(bar);
        ViewGroup row = activity.findViewById(R.id.llBtns);
        for (int i = 0; i < items.size(); i++) {
            if (((BottomIconItem) items.get(i)).getType() == type) return row.getChildAt(i);
        }
        throw new AssertionError("no bar icon of type " + type);
    }

    @Test
    public void theViewersBarShowsItsIconsAndTheChatIconOpensTheChatInput() throws InterruptedException {
        LiveWatchActivity activity = enter();
        List<Integer> types = new ArrayList<>();
        for (Object item : LiveBottomHolder.getButtonModels(LiveRoomRun.room(activity).getLiveBottomHolder())) {
            types.add(((BottomIconItem) item).getType());
        }
        // chat, gift, share, messages, more - one view each in the bar's row
        assertEquals(List.of(22, 0, 1, 20, 4), types);
        assertEquals(5, ((ViewGroup) activity.findViewById(R.id.llBtns)).getChildCount());

        icon(activity, 22).performClick();
        AppRun.idleUntil("the chat input", () -> find(popup(), v -> v instanceof EditText) != null);
        assertNotNull(LiveRoomRun.text(popup(), "Send"));
    }

    @Test
    public void theMessagesIconOpensTheMessageCentreOverTheRoom() throws InterruptedException {
        LiveWatchActivity activity = enter();
        icon(activity, 20).performClick();
        View parent = activity.findViewById(R.id.flIMListParent);
        // The panel slides up half a second after its page is first made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppRun.idleUntil("the message centre", () -> parent.getVisibility() == View.VISIBLE && ((ViewGroup) parent).getChildCount() > 0);
    }

    @Test
    public void theCloseButtonLeavesTheRoom() throws InterruptedException {
        LiveWatchActivity activity = enter();
        LiveRoomRun.clickable(activity, R.id.llClose).performClick();
        AppRun.idleUntil("the room closed", activity::isFinishing);
        // With no main screen behind the room, leaving goes back to the app's start.
        assertEquals(SplashActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
