/*
 * Hosts a LudoHomeRepository on a real fragment: HomePage builds a LiveManager in onCreateView,
 * and homeOf hands that manager to the repository once the fragment is added. Dialog requests
 * travel over the event bus as SharkHomeDialogEvent and are collected by a Dialogs subscriber
 * registered per test and unregistered afterwards. One signed-in user exercises the game-state
 * check, the delayed reward check and the battle-pass request; another user, for whom no dialog
 * may be asked, checks that the reward flag is still set.
 */
package com.ixdevex.uplive.sharkhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.common.AppSettings;
import com.ixdevex.uplive.game.model.GameRewardModel;
import com.ixdevex.uplive.model.event.BattlePassEvent;
import com.ixdevex.uplive.model.event.SharkHomeDialogEvent;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.sharkhome.ludo.LudoHomeRepository;
import com.ixdevex.uplive.sharkhome.model.GameResumeModel;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.EventBusUtils;
import unnamed.LiveManager;

/**
 * The Ludo home's startup checks (LudoHomeRepository; the home page that runs them is not in the
 * app): an unfinished game asks for the back-to-game dialog (10006), the sign-up coins for the reward
 * dialog (10007) once per install, and the battle pass comes from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LudoHomeRepositoryTest {

    /**
     * Event-bus subscriber that keeps every SharkHomeDialogEvent in arrival order; tests search it
     * by type rather than by position, since the requests come from separate asynchronous checks.
     */
    public static class Dialogs {
        final List<SharkHomeDialogEvent> asked = new ArrayList<>();

        @Subscribe
        public void on(SharkHomeDialogEvent event) {
            asked.add(event);
        }
    }

    /** The home's page, holding the repository's manager. */
    public static class HomePage extends BaseUpFragment {
        LiveManager home;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The anonymous subclass gives handleMessage an empty body, so messages sent to this
            // manager have no effect.
            home = new LiveManager(this, inflater, container) {
                @Override
                public void handleMessage(Message msg) {
                }
            };
            // An empty FrameLayout is enough here; the fragment exists to give LiveManager a host.
            return new FrameLayout(inflater.getContext());
        }
    }

    private final Dialogs dialogs = new Dialogs();

    @After
    public void stopListening() {
        EventBusUtils.unregister(dialogs);
        // Cancels outstanding HTTP calls so a reply arriving after the test cannot reach the next
        // one.
        HttpClientHelper.cancelAll2();
    }

    /** The user's home page (its repository), its dialog requests listened to. */
    private LudoHomeRepository homeOf(long uid) throws InterruptedException {
        AppRun.signIn(uid);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomePage page = new HomePage();
        // commitNow runs the fragment transaction synchronously, so onCreateView has set page.home
        // before the repository is built below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Registration comes after sign-in and page setup, so only events posted from here on are
        // collected.
        EventBusUtils.register(dialogs);
        return new LudoHomeRepository(page.home);
    }

    @Test
    public void anUnfinishedGameAndTheRewardAskForTheirDialogs() throws InterruptedException {
        LudoHomeRepository repository = homeOf(100004L);

        // The event of type 10006 carries a GameResumeModel; for this user the first resume's room
        // id must be 900000.
        repository.checkGameState();
        AppRun.idleUntil("the back-to-game dialog", () -> dialogs.asked.stream().anyMatch(e -> e.getType() == 10006));
        GameResumeModel resume = (GameResumeModel) dialogs.asked.stream().filter(e -> e.getType() == 10006).findFirst().get().getData();
        assertEquals(900000L, resume.getGameResumes().get(0).getRoomId());

        // The reward check runs two seconds after the home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Even after the two-second delay the reward request is asynchronous, so the test polls
        // for the 10007 event; its GameRewardModel must hold 300 coins and the once-per-install
        // flag in AppSettings must then be set.
        AppRun.idleUntil("the reward dialog", () -> dialogs.asked.stream().anyMatch(e -> e.getType() == 10007));
        GameRewardModel reward = (GameRewardModel) dialogs.asked.stream().filter(e -> e.getType() == 10007).findFirst().get().getData();
        assertEquals(300, reward.getCoinAmount());
        assertTrue(AppSettings.isRewardCoinChecked());

        AtomicReference<BattlePassEvent> pass = new AtomicReference<>();
        // The battle pass comes back through a Kotlin callback that must return Unit; the test
        // waits until it has fired and expects level 7.
        repository.getBattlePassRequest(event -> {
            pass.set(event);
            return kotlin.Unit.INSTANCE;
        });
        AppRun.idleUntil("the battle pass", () -> pass.get() != null);
        assertEquals(7, pass.get().getLv());
    }

    @Test
    public void withoutAGameOrRewardNoDialogIsAsked() throws InterruptedException {
        // Same timing as the first test, but with no event expected the test waits on the
        // reward-checked flag instead; the list being empty at that point shows no dialog had been
        // asked by then.
        homeOf(100001L).checkGameState();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.idleUntil("the reward check", AppSettings::isRewardCoinChecked);
        assertTrue(dialogs.asked.isEmpty());
    }
}
