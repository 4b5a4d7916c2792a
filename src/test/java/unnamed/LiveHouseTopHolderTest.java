/*
 * Checks that the top bar's two follow buttons react to follow and unfollow results for the house
 * owner and the anchor. open() builds the holder from a watched room's manager, inflates the bar
 * layout, and gives it a room whose house uid is 100002 and whose anchor uid is 100004. It then
 * feeds both profiles as not followed and asserts that both buttons start visible. Each test sends
 * success results through onFollowStateUpdated and onUnfollowStateUpdated, and reads the buttons'
 * visibility from the bar.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live house top bar (LiveHouseTopHolder) in Ravi's room 700001 as Asha watches it: Ravi owns the
 * house and Omar is its anchor; Asha follows neither.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHouseTopHolderTest {

    /**
     * Set by open(), so every test must call open() before touching it.
     */
    private LiveHouseTopHolder holder;
    /**
     * The bar's first child, which holds both follow buttons; all visibility checks look up the
     * buttons under it.
     */
    private View bar;

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private void open() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        // The holder works through the watch manager of the activity just opened, so it needs a
        // real watched room behind it.
        holder = new LiveHouseTopHolder(LiveRoomRun.watchManager(activity));
        View root = View.inflate(activity, R.layout.livehouse_top_layout, null);
        holder.initViews(root);
        bar = ((ViewGroup) root.findViewById(R.id.llOfficialView)).getChildAt(0);
        RoomInfoModel room = new RoomInfoModel();
        // The room's uid equals its minor uid (100004), so the anchor button belongs to 100004 and
        // the owner button to 100002.
        room.setUid(100004L);
        room.setLiveHouseUid(100002L);
        room.setLiveHouseMinorUid(100004L);
        holder.setRoomInfo(room);
        // Both profiles are given before the asserts below; with follow type 0 each button is
        // expected to show.
        holder.updateProfile(profile(100002L));
        holder.updateProfile(profile(100004L));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.liveHouseAttentionBtn).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.anchorAttentionBtn).getVisibility());
    }

    private static ProfileModel profile(long uid) {
        ProfileModel p = new ProfileModel();
        p.setUid(uid);
        p.setFollowType(0);
        return p;
    }

    private static AttentionResult success(long uid) {
        AttentionResult result = new AttentionResult();
        // Only the code and the uid are set; the uid picks which button the result applies to.
        result.code = ResultResponse.Code.SC_SUCCESS;
        result.uid = uid;
        return result;
    }

    @Test
    public void followingTheOwnerAndTheAnchorHidesTheirFollowButtons() throws InterruptedException {
        open();
        // uid 100002 matches the house uid, so only the owner's button hides here; the anchor's
        // hides on the next result.
        holder.onFollowStateUpdated(success(100002L));
        assertEquals(View.GONE, bar.findViewById(R.id.liveHouseAttentionBtn).getVisibility());
        holder.onFollowStateUpdated(success(100004L));
        assertEquals(View.GONE, bar.findViewById(R.id.anchorAttentionBtn).getVisibility());
    }

    @Test
    public void unfollowingTheOwnerAndTheAnchorShowsTheirFollowButtonsAgain() throws InterruptedException {
        open();
        // Both are followed first, so each unfollow has a hidden button to bring back.
        holder.onFollowStateUpdated(success(100002L));
        holder.onFollowStateUpdated(success(100004L));
        holder.onUnfollowStateUpdated(success(100002L));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.liveHouseAttentionBtn).getVisibility());
        holder.onUnfollowStateUpdated(success(100004L));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.anchorAttentionBtn).getVisibility());
    }
}
