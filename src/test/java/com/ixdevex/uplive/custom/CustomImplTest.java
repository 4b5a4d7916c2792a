/*
 * Runs the flavour's plug-ins, which come from ClassInterfaceLoader, and the LudoAppJumpUtils
 * jumps under Robolectric, using a bare BaseActivity or a signed-in MainActivity as the host. Most
 * tests check one of three things: the Intent a jump starts, which AppRun.awaitStart hands back;
 * the views a plug-in adds or toggles; or the dialog the level-up hook shows. Some tests depend on
 * session state. The membership-tab and level-up tests sign in first, and the live-list badge test
 * changes UserSession's game switch partway through, so its two halves must stay in that order.
 */
package com.ixdevex.uplive.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.game.GameSharkActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.response.SharkGameReportModel;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.sharkhome.dialog.firstrecharge.FirstRechargeDC;
import com.ixdevex.uplive.sharkhome.dialog.firstrecharge.FirstRechargeManager;
import com.ixdevex.uplive.sharkhome.dialog.upgrade.LudoLevelUpgradeDialog;
import com.ixdevex.uplive.utils.ClassInterfaceLoader;
import com.ixdevex.uplive.utils.LudoAppJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.diamond.MemberListFragment;
import com.google.android.material.tabs.TabLayout;

import unnamed.BattlePassBadgeHost;
import unnamed.UserSession;

/**
 * The Ludo flavour's plug-ins (com.ixdevex.uplive.custom, found through ClassInterfaceLoader) and
 * the jumps of LudoAppJumpUtils. The pay look, the game rows and the game activity have their
 * consumers in the app; the battle-pass badge and the level-up hook have none (README).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomImplTest {

    @Test
    public void firstRechargeButtonOpensTheRechargeTab() throws InterruptedException {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The dialog content sits on a FirstRechargeManager built from the same activity and
        // inflater, so the recharge button's click runs against a live host.
        FirstRechargeDC dc = new FirstRechargeDC(new FirstRechargeManager(home, home.getLayoutInflater()), home.getLayoutInflater());
        dc.getView().findViewById(R.id.tvRecharge).performClick();
        // The started Intent is read back through AppRun.awaitStart, which is why the test
        // declares InterruptedException.
        Intent recharge = AppRun.awaitStart();
        assertEquals(DiamondListActivity.class.getName(), recharge.getComponent().getClassName());
        // Default values of 0 and null mean a missing extra fails the check rather than passing by
        // accident.
        assertEquals(1, recharge.getIntExtra("tab", 0));
        assertEquals("FirstCharge", recharge.getStringExtra("jumpSourceType"));
    }

    @Test
    public void sharkGameOpensTheFlavoursGameActivity() throws InterruptedException {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The arguments are game type "ludo", a game path, gaming true, room id "900001", an empty
        // invite open id and invited uid 100002, and each is checked against an extra below.
        LudoAppJumpUtils.INSTANCE.jumpSharkGame(home, "ludo", "/data/games/ludo", true, "900001", "", 100002L);
        Intent game = AppRun.awaitStart();
        assertEquals(GameSharkActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("ludo", game.getStringExtra("gameType"));
        assertTrue(game.getBooleanExtra("gaming", false));
        assertEquals("900001", game.getStringExtra("gameRoomId"));
        // The empty invite open id is expected to be left out of the Intent, not stored as an
        // empty string.
        assertTrue(!game.hasExtra("gameInviteOpenId"));
        assertEquals(100002L, game.getLongExtra("toInviteUid", 0));
    }

    @Test
    public void profileGameRowsShowTheKnownGames() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The loader returns an untyped object, so it is cast to the interface it was asked for.
        ProfileGameItemInterface rows = (ProfileGameItemInterface) ClassInterfaceLoader.getInterface(ProfileGameItemInterface.class);
        SharkGameReportModel ludo = new SharkGameReportModel();
        ludo.setGameId(2);
        ludo.setWinRate("60%");
        ludo.setWins(6);
        ludo.setGameNumber(10);
        SharkGameReportModel unknown = new SharkGameReportModel();
        // Game id 99 is not one the rows know. With the Ludo report (id 2) beside it, exactly one
        // row is expected.
        unknown.setGameId(99);
        LinearLayout group = new LinearLayout(home);
        rows.addGameItem(home, Arrays.asList(ludo, unknown), group);
        assertEquals(1, group.getChildCount());
        StringBuilder texts = new StringBuilder();
        // The predicate always returns false, so the walk never stops early and visits every view.
        // Each TextView's text is collected, separated by '|', and used as the failure message.
        AppRun.find(group, v -> {
            if (v instanceof TextView) texts.append(((TextView) v).getText()).append('|');
            return false;
        });
        assertTrue(texts.toString(), texts.toString().contains("60%"));
    }

    @Test
    public void liveListBadgeNamesTheRoomsGame() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FirstRechargeManager page = new FirstRechargeManager(home, home.getLayoutInflater());
        LiveListHolderGameInterface badge = (LiveListHolderGameInterface) ClassInterfaceLoader.getInterface(LiveListHolderGameInterface.class);
        // The badge view is taken once, before any data is bound, and the same view is re-checked
        // after each setGameData call.
        View view = badge.getGameIconView(page);
        LiveListModel ludoRoom = new LiveListModel();
        // Room type 2 is the room kind the badge shows as Ludo while the game switch allows it.
        ludoRoom.setRoomType(2);
        badge.setGameData(ludoRoom, page);
        assertEquals(View.VISIBLE, view.findViewById(R.id.llChatLudo).getVisibility());
        assertEquals(home.getString(R.string.game_ludo), ((TextView) view.findViewById(R.id.tvGameName)).getText().toString());
        // With the server's switch off for Ludo, such a room is a plain multi-guest room.
        UserSession.setGameSwitch("{\"2\":false}");
        // The same room is bound again after the switch change, so only the switch differs from
        // the first binding.
        badge.setGameData(ludoRoom, page);
        assertEquals(View.GONE, view.findViewById(R.id.llChatLudo).getVisibility());
    }

    @Test
    public void membershipTabsTakeTheFlavoursLook() throws InterruptedException {
        // The fragment needs a signed-in user before it is attached.
        AppRun.signIn();
        BaseActivity wallet = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and settle lets its pending work run
        // before the tab layout is looked up.
        wallet.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MemberListFragment.newInstance()).commitNow();
        AppRun.settle();
        TabLayout tabs = (TabLayout) AppRun.find(wallet.getWindow().getDecorView(), v -> v instanceof TabLayout);
        assertEquals(2, tabs.getTabCount());
        // Each tab wears the flavour's title layout (LudoPayCustomImpl), the selected one restyled.
        TextView gvp = tabs.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
        TextView mvp = tabs.getTabAt(1).getCustomView().findViewById(android.R.id.text1);
        assertEquals("GVP", gvp.getText().toString());
        assertEquals("MVP", mvp.getText().toString());
        // Selecting the second tab should give it the txt_black_3 colour and move the first tab to
        // white_70.
        tabs.getTabAt(1).select();
        assertEquals(wallet.getColor(R.color.txt_black_3), mvp.getCurrentTextColor());
        assertEquals(wallet.getColor(R.color.white_70), gvp.getCurrentTextColor());
    }

    @Test
    public void battlePassBadgeFollowsTheEvent() {
        BattlePassBadgeHost host = new BattlePassBadgeHost();
        ((BattlePassBadgeInterface) ClassInterfaceLoader.getInterface(BattlePassBadgeInterface.class)).handleBattlePassBadgeEvent(host, true);
        assertEquals(true, host.battlePassBadgeVisible);
    }

    @Test
    public void levelUpHookShowsTheRewardsDialog() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class, AppRun.signIn()).setup().get();
        // The hook is fed a payload for grade 13 with one prop (50 of propsId 3) and is called
        // directly on a new LevelUpgradeImpl, with MainActivity already running.
        new LevelUpgradeImpl().processingDataDisplayDialog("{\"grade\":13,\"props\":[{\"name\":\"Coins\",\"count\":50,\"propsId\":3,\"style\":0}]}");
        // The dialog may appear only after queued work runs, so the test idles until the latest
        // dialog is a LudoLevelUpgradeDialog.
        AppRun.idleUntil("the level-up rewards", () -> ShadowDialog.getLatestDialog() instanceof LudoLevelUpgradeDialog);
    }
}
