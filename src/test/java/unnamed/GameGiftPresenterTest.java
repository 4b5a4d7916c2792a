package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.game.base.GameBaseContext;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.game.GameSharkActivityTest;
import com.ixdevex.uplive.game.GameSharkManager;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's gift window for a player (GameGiftPresenter, found by ServiceLoader as GameGiftService):
 * the full-screen game page asks for it with openProfileCard (OpenProfileProcessor2).
 */
@RunWith(RobolectricTestRunner.class)
public class GameGiftPresenterTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    private static boolean follows(long uid, long followUid) {
        for (JsonElement e : TestUPApplication.api.data.getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("uid").getAsLong() == uid && f.get("followUid").getAsLong() == followUid) return true;
        }
        return false;
    }

    @Test
    public void theGamesProfileCardOpensTheGiftWindowForThePlayer() throws Exception {
        AppRun.signIn(100001L);
        GameSharkActivityTest.GamePage page = GameSharkActivityTest.open("jump_type_match");
        page.send("roomMatch", "{\"peoples\":\"2\",\"modelType\":\"1\",\"amount\":\"100\",\"isprop\":\"0\",\"jsCallback\":\"onMatch\"}");
        assertEquals("onMatch({\"result\":true})", page.awaitCall("onMatch"));
        GameSharkManager manager = (GameSharkManager) page.activity.fragment.manager;
        GameBaseContext game = manager.getPpGameManager();
        AppRun.idleUntil("Omar in the room", () -> manager.getSharedDataModel().getRoomId() > 0 && game.getPlayers() != null
                && game.getPlayers().stream().anyMatch(p -> "open100004".equals(p.getOpenId())));

        page.send("openProfileCard", "{\"openId\":\"open100004\",\"jsCallback\":\"onCard\"}");
        assertEquals("onCard({\"result\":true})", page.awaitCall("onCard"));
        PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(gifts.isShowing());
        assertEquals("Omar", ((TextView) gifts.getContentView().findViewById(R.id.tvUserName)).getText().toString());
        AppRun.idleUntil("the gifts", () -> ((RecyclerView) gifts.getContentView().findViewById(R.id.rvGifts)).getChildCount() > 0);

        // The window's follow button follows him on the stand-in; the game tells the window, which hides it.
        View follow = gifts.getContentView().findViewById(R.id.ivGiftAttention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        AppRun.idleUntil("the follow", () -> follows(100001L, 100004L));
        AppRun.idleUntil("the follow button hidden", () -> follow.getVisibility() == View.GONE);
        gifts.dismiss();
    }
}
