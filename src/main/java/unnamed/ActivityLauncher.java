package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Opens an activity by class, from an activity or any context (then as a new task). */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Context context, Class<?> target) {
        start(context, target, null);
    }

    public static void start(Context context, Class<?> target, Bundle extras) {
        if (context == null || target == null) return;
        Intent intent = new Intent(context, target);
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launch(Context context, Class<?> target) {
        start(context, target, null);
    }

    public static void launch(Context context, Class<?> target, Bundle extras) {
        start(context, target, extras);
    }

    /** Opens a jump url (the page a list row links to). */
    public static void launch(Context context, String url) {
        Navigator.openJumpUrl(context, url);
    }

    public static void startActivity(Context context, Class<?> target) {
        start(context, target, null);
    }
}
