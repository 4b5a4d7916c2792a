/*
 * Forwards page and link requests to Navigator, most methods making one call with their arguments
 * unchanged. Several names share one target: openUrl and openLink both call Navigator.openUrl,
 * openWebView and open(context, model) both call Navigator.openWebView, and openUserPage matches
 * the four-argument openUserProfile. The open overloads that take a route type all end in the
 * four-argument form, which switches on that type. Nothing is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.ixdevex.uplive.activereward.ActivityBeanRewardActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.webview.WebViewModel;

/**
 * Opens pages and links for the callers that name them so; each call goes to the matching
 * Navigator route.
 */
public final class LinkOpener {
    /** Page routes of open(context, key, type): the task centre and the activity-bean reward page. */
    public static final int PAGE_ACTIVITY_BEAN = 28;
    public static final int PAGE_TASK_CENTER = 39;

    private LinkOpener() {
    }

    public static void openUrl(Context context, String url) {
        Navigator.openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        Navigator.openUrl(context, url);
    }

    public static void openWebView(Context context, WebViewModel model) {
        Navigator.openWebView(context, model);
    }

    public static void open(Context context, WebViewModel model) {
        Navigator.openWebView(context, model);
    }

    /**
     * No extras are passed, so the activity-bean route gets a null Bundle.
     */
    public static void open(Context context, String key, int type) {
        open(context, key, type, null);
    }

    /** Opens a native page by its route type; key names the entry for the page's statistics. */
    public static void open(Context context, String key, int type, Bundle extras) {
        // The log line comes before routing, so unknown types are logged too.
        Logger.d("LinkOpener", "open key=" + key + ", type=" + type);
        switch (type) {
            // Opens the same page as openTaskCenter(context).
            case PAGE_TASK_CENTER:
                Navigator.openTaskCenter(context);
                break;
            case PAGE_ACTIVITY_BEAN:
                // Only this route receives the extras; the task centre route ignores them.
                Navigator.startActivity(context, ActivityBeanRewardActivity.class, extras);
                break;
            // Any other type, 0 included, opens Navigator.open(context) with no route.
            default:
                Navigator.open(context);
                break;
        }
    }

    /** Opens the page of the given route type with no entry key. */
    public static void open(Context context, int type) {
        // The empty key only reaches the log line.
        open(context, "", type, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        Navigator.startActivity(context, target, extras);
    }

    public static void startActivity(Context context, Class<?> target, String key, Object value) {
        Navigator.startActivity(context, target, key, value);
    }

    public static void openActivity(Context context, Class<?> target, Bundle extras) {
        Navigator.openActivity(context, target, extras);
    }

    /**
     * Goes to Navigator.startActivityWithExtra, not to Navigator.startActivity as the
     * four-argument startActivity does.
     */
    public static void openActivity(Context context, Class<?> target, String key, Object value) {
        Navigator.startActivityWithExtra(context, target, key, value);
    }

    public static void launchClearTask(Context context, Class<?> target, Bundle extras) {
        Navigator.startActivityClearTask(context, target, extras);
    }

    public static void openUserProfile(Context context, long uid) {
        Navigator.openUserProfile(context, uid);
    }

    public static void openUserProfile(Context context, long uid, int from, int profileType) {
        Navigator.openUserProfile(context, uid, from, profileType);
    }

    public static void openUserPage(Context context, long uid, int from, int profileType) {
        Navigator.openUserProfile(context, uid, from, profileType);
    }

    /**
     * A separate Navigator entry from openUserProfile, taking only the uid.
     */
    public static void openProfile(Context context, long uid) {
        Navigator.openProfile(context, uid);
    }

    public static void openTaskCenter(Context context) {
        Navigator.openTaskCenter(context);
    }

    /**
     * Customer service is the system chat.
     */
    public static void openCustomerService(Context context) {
        Navigator.openSystemChat(context);
    }

    public static void openFamily(Context context, long familyId, String name) {
        // Navigator gets familyId and a fixed 0L as its second argument.
        Navigator.openFamilyDetail(context, familyId, 0L);
    }

    public static void openGroupChat(Context context, GroupInfo groupInfo) {
        Navigator.openGroupChat(context, groupInfo);
    }
}
