/*
 * Keeps one shared DaoManager in a static field and hands out DaoSession objects from it. It also
 * builds database file paths under AppConfig.DB_DIR from the current user id. getSession,
 * getSession(Context) and openSession all create the manager lazily, then call initSession before
 * getSession2. getWritableSession creates it the same way but uses initSecondSession and
 * getSecondSession. releaseDb resets the friend uid data, releases the ChatManager, clears the
 * manager and drops it, so the next session request builds a fresh one.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.gd.DaoSession;

public class DbHelper {

    /**
     * Shared by every session method. It is null before the first request and again after
     * releaseDb.
     */
    private static DaoManager dbManager;

    public static void releaseDb() {
        UserSession.setFriendsUids("", "cleanLocalDbManager");
        UserSession.clearFriendUids();
        ChatManager.getInstance(UPApplication.instance.getContext()).release();
        if (dbManager != null)
            dbManager.clear2();
        // Cleared even when it was already null, so any later session call goes back through
        // DaoManager.getInstance.
        dbManager = null;
    }

    public static DaoSession getSession() {
        return openSession(UPApplication.instance.getContext());
    }

    public static DaoSession getSession(Context context) {
        return openSession(context);
    }

    public static DaoSession openSession(Context context) {
        // Only the context passed on the first call after a release reaches getInstance; later
        // contexts are unused while a manager exists.
        if (dbManager == null) {
            dbManager = DaoManager.getInstance(context);
        }
        dbManager.initSession();
        return dbManager.getSession2();
    }

    public static String getMainDbPath() {
        return AppConfig.DB_DIR + UserSession.getUserId() + ".db";
    }

    public static String getUserDbPath(String did) {
        // For example, user id 42 and did "7" give DB_DIR + "42G7.db".
        return AppConfig.DB_DIR + UserSession.getUserId() + "G" + did + ".db";
    }

    public static String getCacheDbPath() {
        return AppConfig.DB_DIR + "upcache.db";
    }

    public static String getDefaultDbPath() {
        return AppConfig.DB_DIR + "up.db";
    }

    public static DaoSession getWritableSession() {
        if (dbManager == null) {
            dbManager = DaoManager.getInstance(UPApplication.instance.getContext());
        }
        dbManager.initSecondSession();
        return dbManager.getSecondSession();
    }
}
