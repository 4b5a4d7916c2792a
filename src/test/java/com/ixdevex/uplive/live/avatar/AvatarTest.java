/*
 * Covers three things: the avatar show page's link to the customizer, the dress-up page's load of
 * the saved look into AvatarDataManager, and buying an accessory through BuyAccessoriesDialog. The
 * @Before method clears the manager's model so each test starts with none. The buy helper signs
 * in, opens the dress-up page, loads the clothes tab through AvatarDaoImpl to find the wanted
 * item, and taps buy in the dialog. The purchase tests then check the test API's stored JSON: the
 * owned list and diamond balance on success, or the recharge dialog and no owned entry when the
 * balance is short.
 */
package com.ixdevex.uplive.live.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.avatar.dao.AvatarDaoImpl;
import com.ixdevex.uplive.live.avatar.dialog.BuyAccessoriesDialog;
import com.ixdevex.uplive.live.avatar.dialog.InsufficientUcoinsDialog;
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel;
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel;
import com.ixdevex.uplive.live.avatar.ui.AvatarCustomActivity;
import com.ixdevex.uplive.live.avatar.ui.AvatarDressUpActivity;
import com.ixdevex.uplive.live.avatar.ui.AvatarShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.AvatarDataManager;

/** The avatar pages: the show page, dress-up (up to the Unity stand-in) and buying accessories. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    @Test
    public void ownAvatarPageOpensTheCustomizer() throws InterruptedException {
        AppRun.signIn(100002L);
        // The userId extra equals the signed-in uid, so the page shows the user's own avatar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarShowActivity.class).putExtra("userId", 100002L);
        AvatarShowActivity page = Robolectric.buildActivity(AvatarShowActivity.class, intent).setup().get();
        // One second passes before the tap so the click is not dropped as too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.avatarDressUpLayout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AvatarCustomActivity.class.getName(), next.getComponent().getClassName());
        // customType is read with -1 as the default, so a missing extra fails instead of matching
        // 0.
        assertEquals(0, next.getIntExtra("customType", -1));
    }

    @Test
    public void dressUpLoadsTheSavedLookForTheAvatarEngine() throws InterruptedException {
        AppRun.signIn(100002L);
        AvatarDataManager.getInstance().saveAvatarModel(null);
        // The controller is not kept; only the effect on AvatarDataManager is checked.
        Robolectric.buildActivity(AvatarDressUpActivity.class).setup();
        AppRun.idleUntil("the saved look", () -> AvatarDataManager.getInstance().getAvatarModel() != null);
        // Ravi's look on the stand-in: sex 1, 175 cm, his avatar bytes and two dress items (shirt, hair)
        assertEquals(1, AvatarDataManager.getInstance().getAvatarModel().getAvatarSex());
        assertEquals("ravi-avatar-v1", new String(AvatarDataManager.getInstance().getAvatarModel().getAvatarData()));
        assertEquals(2, AvatarDataManager.getInstance().getAvatarModel().getPropsItemModels().size());
    }

    /** Each test is a fresh start of the app: no avatar loaded yet (the manager outlives the app in a shared JVM). */
    @Before
    public void noAvatarLoaded() {
        AvatarDataManager.getInstance().saveAvatarModel(null);
    }

    /** The paid item of the clothes tab as the dress-up page loads it (AvatarDaoImpl) for the user's sex. */
    private static ArrayList<AvatarPropsItemModel> cartOf(Activity activity, long itemId) throws InterruptedException {
        // One-element arrays carry the callbacks' results out, and idleUntil polls them until they
        // are set.
        AvatarPropsLabelModel[] labels = new AvatarPropsLabelModel[1];
        // The error callbacks are empty, so a failed load leaves the array null and the wait is
        // never met.
        new AvatarDaoImpl(activity).getAvatarPropsLabelModel(1, model -> labels[0] = model, error -> { });
        AppRun.idleUntil("the tabs", () -> labels[0] != null);
        // The first child label is taken as the clothes tab.
        AvatarPropsLabelModel clothes = labels[0].getChildLabelModels().get(0);
        AvatarPropsLabelModel[] detail = new AvatarPropsLabelModel[1];
        new AvatarDaoImpl(activity).getAvatarPropsLabelDetail(clothes, model -> detail[0] = model, error -> { });
        // Both checks are needed: the detail model must be present and its item list filled.
        AppRun.idleUntil("the clothes", () -> detail[0] != null && detail[0].getPropsItemModels() != null);
        ArrayList<AvatarPropsItemModel> cart = new ArrayList<>();
        // Keeps only the requested id. The assert below makes the cart exactly one item; for
        // example, 3003 must match a single clothes item.
        for (AvatarPropsItemModel item : detail[0].getPropsItemModels()) {
            if (item.getItemId() == itemId) cart.add(item);
        }
        assertEquals(1, cart.size());
        return cart;
    }

    /** The user, on the dress-up page, buys the one item from the buy dialog. */
    private static BuyAccessoriesDialog buy(long uid, long itemId) throws InterruptedException {
        AppRun.signIn(uid);
        Activity activity = Robolectric.buildActivity(AvatarDressUpActivity.class).setup().get();
        // The cart is loaded on the same activity that hosts the dialog.
        BuyAccessoriesDialog dialog = new BuyAccessoriesDialog(activity, true, cartOf(activity, itemId));
        dialog.show();
        // Idling lets the dialog finish showing before the buy tap.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tvBuy).performClick();
        return dialog;
    }

    @Test
    public void buyingAnAccessoryPaysItsPriceAndOwnsIt() throws InterruptedException {
        BuyAccessoriesDialog dialog = buy(100002L, 3003L);
        // Polls until the owned list for 100002 holds exactly one item, 3003, which shows the
        // purchase was stored.
        AppRun.idleUntil("the purchase", () -> {
            JsonElement owned = TestUPApplication.api.data.getAsJsonObject("liveRestAvatar").getAsJsonObject("owned").get("100002");
            return owned != null && owned.getAsJsonArray().size() == 1 && owned.getAsJsonArray().get(0).getAsLong() == 3003L;
        });
        // 300 diamonds less the jacket's 7-day price (30)
        assertEquals(270L, TestUPApplication.api.data.getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonObject("balance").get("diamond").getAsLong());
        // The dialog closes after a successful purchase, and the test waits for it because the
        // close follows the request.
        AppRun.idleUntil("the dialog closed", () -> !dialog.isShowing());
    }

    @Test
    public void aShortBalanceOffersTheRecharge() throws InterruptedException {
        // Mei (a woman, no diamonds) takes the silver dress
        buy(100005L, 3004L);
        // The recharge offer is recognized by the type of the latest dialog shown.
        AppRun.idleUntil("the recharge offer", () -> ShadowDialog.getLatestDialog() instanceof InsufficientUcoinsDialog);
        // No owned entry for 100005 shows that nothing was bought on the short balance.
        assertTrue(TestUPApplication.api.data.getAsJsonObject("liveRestAvatar").getAsJsonObject("owned").get("100005") == null);
    }
}
