package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.live.manager.LiveRoomListManager;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.robolectric.Robolectric;

/**
 * Hosts a page that nothing in the app opens (its host activity or fragment is not in the code):
 * a plain activity shows a fragment whose view is the page manager's page, built as a host
 * fragment would build it in onCreateView.
 */
public final class PageHost {

    /** Builds the page manager in the fragment's onCreateView. */
    public interface Factory {
        LiveManager create(BaseFragment fragment, LayoutInflater inflater, ViewGroup container);
    }

    /** The host fragment. */
    public static class HostFragment extends BaseFragment {
        Factory factory;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            manager = factory.create(this, inflater, container);
            return manager.getDC().getView();
        }
    }

    private PageHost() {
    }

    /** The rooms watch opened, until closeRooms. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<LiveWatchActivity>> rooms = new java.util.ArrayList<>();

    /**
     * Opens the seed room as LiveRoomRun.watch does (its live-list row, then the room page once its bottom bar and the
     * viewer's chat-room entry are in) and keeps the page's controller, so that closeRooms can close it.
     */
    public static LiveWatchActivity watch(long roomId) throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        IntentUtil.startLiveRoom(app, com.ixdevex.uplive.live.LiveRoomRun.row(roomId), null);
        android.content.Intent intent = com.ixdevex.uplive.AppRun.awaitStart();
        org.robolectric.android.controller.ActivityController<LiveWatchActivity> room = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup();
        rooms.add(room);
        LiveWatchActivity activity = room.get();
        com.ixdevex.uplive.AppRun.idleUntil("the room's bottom bar", () -> activity.findViewById(com.aig.ludoup.R.id.llBtns) != null
                && ((ViewGroup) activity.findViewById(com.aig.ludoup.R.id.llBtns)).getChildCount() > 0);
        long me = UserSession.getUserId();
        com.ixdevex.uplive.AppRun.idleUntil("the viewer in the room's chat room", () -> com.ixdevex.uplive.TestUPApplication.sockets.roomUsers(roomId).stream().anyMatch(u -> u.getUId() == me));
        return activity;
    }

    /** Closes the rooms watch opened (after each test that opened one): an open page keeps its bus registrations, which outlive the app, and would take a later test's events. */
    public static void closeRooms() {
        for (org.robolectric.android.controller.ActivityController<LiveWatchActivity> room : rooms) room.pause().stop().destroy();
        rooms.clear();
    }

    /** The watch screen's room manager, to which a room's holders send the room's own message codes. */
    public static BaseLiveManager roomManager(LiveWatchActivity activity) throws ReflectiveOperationException {
        java.lang.reflect.Field rooms = LiveWatchActivity.class.getDeclaredField("roomListManager");
        rooms.setAccessible(true);
        return ((LiveRoomListManager) rooms.get(activity)).getLiveRoomListDC().getWatchManager();
    }

    /** Shows the page on a new activity and hands its manager back. */
    @SuppressWarnings("unchecked")
    public static <M extends LiveManager> M open(Factory factory) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HostFragment fragment = new HostFragment();
        fragment.factory = factory;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The page finds its views on the main loop's next turn, as a shown fragment's page does.
        shadowOf(Looper.getMainLooper()).idle();
        return (M) fragment.manager;
    }
}
