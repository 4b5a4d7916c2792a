package com.ixdevex.uplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileEditPasswordActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ShareParams;
import unnamed.UserSession;

/**
 * What the tests share to run the app as a user would: the stand-ins answer on real threads, so a
 * test runs the main looper (its clock held) until the app has taken their replies. No sleeps of
 * the test's own: only short waits for the stand-ins' threads.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Runs the main looper until the condition holds; fails naming what was awaited after 30 s (the
     * stand-ins answer in milliseconds; the margin is for a loaded machine).
     */
    public static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what + " (API calls so far: " + (TestUPApplication.api == null ? "none" : TestUPApplication.api.calls()) + ")");
    }

    /**
     * Runs the main looper until the app has taken the stand-in's replies: no new API call for half a
     * second and nothing left to run now on the main looper (delayed tasks wait for the clock). For the
     * start command, which doesn't know what the screen it reaches will ask for; a test waits for the
     * result it asserts with idleUntil.
     */
    public static void settle() throws InterruptedException {
        int calls = -1, quiet = 0;
        for (int i = 0; i < 400 && quiet < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = TestUPApplication.api.calls().size();
            quiet = now == calls && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            calls = now;
            Thread.sleep(25);
        }
    }

    /** Runs the main looper until the app starts an activity, and hands its intent on. */
    public static Intent awaitStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        idleUntil("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs in as the seed's first user (uid 100001, see signIn(long)). */
    public static Intent signIn() throws InterruptedException {
        return signIn(100001L);
    }

    /**
     * Signs in as a user of the seed (stubs/standin/seed/common.json) through the app's own login, as
     * a user would: the login screen (LoginActivity, which the app opens on logout and when a guest
     * must sign in), then for a user with a mobilePhone its phone button, the number page (the app
     * asks the stand-in whether the number is registered) and the password page, whose confirm logs
     * in; for a user with an email only, the email entry of its "more" list and the email page.
     * Returns once the stand-in's reply is in: the token is stored and UserSession holds the user.
     * Hands back the intent of the main screen the login opened (already taken from the started
     * activities): build it to go on from the main screen, e.g.
     * {@code Robolectric.buildActivity(MainActivity.class, AppRun.signIn()).setup()}.
     */
    public static Intent signIn(long uid) throws InterruptedException {
        JsonObject user = null;
        for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("uid").getAsLong() == uid) user = element.getAsJsonObject();
        }
        if (user == null) fail("no user " + uid + " in the stand-in's users");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        if (user.has("mobilePhone")) {
            find(screen, v -> v.getId() == R.id.llLoginType && v.getTag(R.id.login_type_select) instanceof ShareParams
                    && ((ShareParams) v.getTag(R.id.login_type_select)).getChannel() == PP_SHARE_CHANNEL.SMS).performClick();
            Activity number = open(awaitStart(RegisterMobileActivity.class));
            ((EditText) Objects.requireNonNull(find(number.getWindow().getDecorView(), v -> v instanceof EditText), "the number page's field"))
                    .setText(user.get("mobilePhone").getAsString());
            find(number.getWindow().getDecorView(), v -> v instanceof Button && !(v instanceof CompoundButton)).performClick();
            Activity password = open(awaitStart(RegisterMobileEditPasswordActivity.class));
            ((EditText) password.findViewById(R.id.textPassword)).setText(user.get("password").getAsString());
            password.findViewById(R.id.btnConfirm).performClick();
        } else {
            // The "more" icon (no channel of its own) lists the channels past the first five.
            find(screen, v -> (v.getId() == R.id.ivLoginType3 || v.getId() == R.id.ivLoginType4)
                    && v.getTag(R.id.login_type_select) == null).performClick();
            ListView channels = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
            String email = login.getString(R.string.login_email);
            for (int i = 0; i < channels.getAdapter().getCount(); i++) {
                if (email.equals(String.valueOf(channels.getAdapter().getItem(i)))) channels.performItemClick(null, i, i);
            }
            Activity page = open(awaitStart(RegisterMailActivity.class));
            View form = page.getWindow().getDecorView();
            EditText address = (EditText) find(form, v -> v instanceof EditText);
            address.setText(user.get("email").getAsString());
            ((EditText) find(form, v -> v instanceof EditText && v != address)).setText(user.get("password").getAsString());
            find(form, v -> v instanceof Button && !(v instanceof CompoundButton)).performClick();
        }
        Intent main = awaitStart();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        idleUntil("the sign-in of " + uid, () -> UserSession.isLoggedIn() && UserSession.getUserId() == uid);
        return main;
    }

    /** The next started activity, which the sign-in expects to be of this class. */
    private static Intent awaitStart(Class<? extends Activity> expected) throws InterruptedException {
        Intent next = awaitStart();
        assertEquals("the screen the sign-in expects next", expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds and sets up (create, start, resume) the activity the intent names, as Android starts it. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first shown view of the tree that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown text view (not an input field) whose text is exactly this, or null. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText()));
    }

    /** The view or its nearest ancestor that takes clicks (the row of a list, for a text in it). */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
