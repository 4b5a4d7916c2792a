package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import com.ixdevex.uplive.live.adapter.GiftAdapterNew;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The game's gift window for a player (GameGiftPresenter, found by ServiceLoader as GameGiftService):
 * the full-screen game page asks for it with openProfileCard (OpenProfileCardProcessor).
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

    private static long diamonds(long uid) {
        for (JsonElement e : TestUPApplication.api.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("uid").getAsLong() == uid) return u.getAsJsonObject("balance").get("diamond").getAsLong();
        }
        return -1;
    }

    private static int position(RecyclerView list, long giftId) {
        GiftAdapterNew adapter = (GiftAdapterNew) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof PanelGift && ((PanelGift) adapter.getItem(i)).getGiftId() == giftId) return i;
        }
        return -1;
    }

    /** The shown gift list holding the gift (the pager keeps a page an earlier list made, hidden), or null. */
    private static RecyclerView listWith(PopupWindow window, long giftId) {
        return (RecyclerView) AppRun.find(window.getContentView(), v -> v.getId() == R.id.rvGifts && position((RecyclerView) v, giftId) >= 0);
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
        // The app's built-in gifts come first, then the stand-in's catalogue merged in (its Rose).
        AppRun.idleUntil("the stand-in's gifts in the window", () -> listWith(gifts, 1001L) != null);

        // The window's follow button follows him on the stand-in; the game tells the window, which hides it.
        View follow = gifts.getContentView().findViewById(R.id.ivGiftAttention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        AppRun.idleUntil("the follow", () -> follows(100001L, 100004L));
        AppRun.idleUntil("the follow button hidden", () -> follow.getVisibility() == View.GONE);

        // A gift sent to him in the game room: the window lists the app's built-in gifts first (LiveEngine.initBuildInGiftList:
        // gift 18, 10 diamonds), here in the stand-in's catalogue too; its price leaves Asha's 500 diamonds.
        synchronized (TestUPApplication.api) {
            TestUPApplication.api.data.getAsJsonArray("gifts").add(com.google.gson.JsonParser.parseString(
                    "{\"giftId\": \"18\", \"name\": \"Gift buildin 1\", \"price\": \"10\", \"type\": 1}"));
        }
        // (the list takes no tap in the device's first half second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = listWith(gifts, 18L);
        list.findViewHolderForAdapterPosition(position(list, 18L)).itemView.performClick();
        gifts.getContentView().findViewById(R.id.btnSend).performClick();
        AppRun.idleUntil("the gift paid on the stand-in", () -> diamonds(100001L) == 490L);
        TextView money = gifts.getContentView().findViewById(R.id.tvMoney);
        AppRun.idleUntil("the window's balance", () -> "490".equals(money.getText().toString()));
        gifts.dismiss();
    }
}
