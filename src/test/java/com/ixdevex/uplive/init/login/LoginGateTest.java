package com.ixdevex.uplive.init.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.init.login.manager.LoginManager;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The login gate (LoginManager with its waiting view LoginSplashDC). Its host fragment is not in the
 * app, so a fragment hosts it here as that host would: the stored login's success opens the main
 * screen, "must register" the login screen, each in place of the gate's screen; with no answer the
 * login screen opens after three seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    public static class GateFragment extends BaseUpFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            manager = new LoginManager(this, inflater, container);
            return manager.getDC().getView();
        }
    }

    private static BaseActivity gate(GateFragment fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void storedLoginOpensTheMainScreen() throws InterruptedException {
        GateFragment fragment = new GateFragment();
        BaseActivity host = gate(fragment);
        assertTrue(AppRun.find(host.getWindow().getDecorView(), v -> v instanceof ProgressBar) != null);
        ((LoginManager) fragment.manager).sendEmptyMessage(10002);
        assertEquals(MainActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void mustRegisterOpensTheLoginScreen() throws InterruptedException {
        GateFragment fragment = new GateFragment();
        BaseActivity host = gate(fragment);
        ((LoginManager) fragment.manager).sendEmptyMessage(20013);
        assertEquals(LoginActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void noAnswerOpensTheLoginScreenInTime() throws InterruptedException {
        BaseActivity host = gate(new GateFragment());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
