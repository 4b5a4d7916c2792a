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
