package com.ixdevex.uplive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): starts the app under Robolectric from its launcher, or the activity
 * named by -Dstart.activity with -Dstart.extras=key=value,..., follows the activities the app opens,
 * prints the texts of the screen it reaches and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // The launcher is resolved the way Android resolves ACTION_MAIN with
            // CATEGORY_LAUNCHER, limited to this package.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
            intent = main.setClassName(app, info.activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, name);
        }
        // Each pair is split at its first '=', so a value may itself contain '='; a pair with no
        // '=' or an empty key is skipped, which also covers the empty default.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            // The type is picked from the form of the value: "count=42" puts an int, "id=700001L"
            // a long 700001, "true" or "false" a boolean, and anything else a string. Nine digits
            // at most keep Integer.parseInt inside int range, so a ten-digit number without L is
            // put as a string.
            if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.matches("-?\\d+L")) intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        Activity shown = open(intent);
        // The hop limit of ten ends the walk even if screens keep opening one another.
        for (int hop = 0; hop < 10; hop++) {
            // The stand-in's replies first (they come on real threads), then the screen's timers.
            AppRun.settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                // This runs only when nothing has started yet: 5 s of clock let delayed starts
                // fire (such as a splash's timed move on), and the second settle takes the replies
                // those starts trigger.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                AppRun.settle();
                next = shadowOf(app).getNextStartedActivity();
            }
            // An intent with no component can't be built by open, so the walk stops at the current
            // screen.
            if (next == null || next.getComponent() == null) break;
            System.out.println("[start] " + shown.getClass().getName() + " opens " + next.getComponent().getClassName());
            shown = open(next);
        }
        View root = shown.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was made but is not showing is left out of the printout and the image.
        if (dialog != null && !dialog.isShowing()) dialog = null;
        System.out.println("[start] screen: " + shown.getClass().getName());
        System.out.println("[start] API calls with no stand-in answer: " + TestUPApplication.api.unanswered());
        printTexts(root);
        if (dialog != null) {
            System.out.println("[start] over it: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
        }
        save(root, dialog, new File("target/start-screen.png"));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with its whole subtree, and texts are
        // printed depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("[text] " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    /** The screen as the device shows it: the activity, and the dialog shown over it (dimmed behind when it asks). */
    private static void save(View view, Dialog dialog, File file) throws Exception {
        // The Math.max(1, ...) keeps a view that was never laid out from giving createBitmap a
        // zero width or height, which it rejects.
        int width = Math.max(1, view.getWidth()), height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (dialog != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // The dim is drawn the way the window manager applies it: a dimAmount of 0.6 gives
            // alpha 153 black over the activity, drawn before the dialog itself.
            if ((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(attributes.dimAmount * 255), 0, 0, 0));
            }
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            // The dialog is centred: with a 720x1280 root (360dp at xhdpi) and a 600x400 dialog,
            // the canvas moves by (60, 440).
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        // mkdirs creates target/ on the first run; the path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] saved " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }
}
