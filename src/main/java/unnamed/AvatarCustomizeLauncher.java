/*
 * Static entry points to the avatar activities; every public method goes through start, which
 * builds an explicit Intent with at most one int extra. The dress-up methods differ only in name:
 * each stores its argument under the same fromPage key, as do both create methods.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixdevex.uplive.live.avatar.ui.AvatarCustomActivity;
import com.ixdevex.uplive.live.avatar.ui.AvatarDressUpActivity;
import com.ixdevex.uplive.live.avatar.ui.AvatarPhotographActivity;
import com.ixdevex.uplive.live.avatar.ui.CreateAvatarActivity;

/**
 * Opens the avatar pages: create (with the page it came from), dress-up (at a tab / state),
 * customize (an item type) and photograph.
 */
public final class AvatarCustomizeLauncher {
    private AvatarCustomizeLauncher() {
    }

    /**
     * A null context starts nothing; a null key means the Intent carries no extra, as in
     * startPhotograph.
     */
    private static void start(Context context, Class<?> page, String key, int value) {
        if (context == null) return;
        Intent intent = new Intent(context, page);
        if (key != null) intent.putExtra(key, value);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launch(Context context, int fromPage) {
        start(context, CreateAvatarActivity.class, "fromPage", fromPage);
    }

    public static void startAvatarCreate(Context context, int fromPage) {
        start(context, CreateAvatarActivity.class, "fromPage", fromPage);
    }

    public static void launchFromPage(Context context, int fromPage) {
        start(context, AvatarDressUpActivity.class, "fromPage", fromPage);
    }

    public static void launchWithState(Context context, int state) {
        // A state here is stored under fromPage, the same key launchFromPage uses.
        start(context, AvatarDressUpActivity.class, "fromPage", state);
    }

    public static void openWithState(Context context, int position) {
        start(context, AvatarDressUpActivity.class, "fromPage", position);
    }

    public static void openWithType(Context context, int type) {
        start(context, AvatarDressUpActivity.class, "fromPage", type);
    }

    public static void startAvatarDressUp(Context context, int fromPage) {
        start(context, AvatarDressUpActivity.class, "fromPage", fromPage);
    }

    public static void startCustomize(Context context, int customType) {
        // Only this method uses the customType key.
        start(context, AvatarCustomActivity.class, "customType", customType);
    }

    public static void startPhotograph(Context context) {
        start(context, AvatarPhotographActivity.class, null, 0);
    }
}
