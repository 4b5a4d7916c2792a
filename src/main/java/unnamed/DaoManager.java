package unnamed;

import com.ixdevex.uplive.gd.DaoSession;

/**
 * Static access to the signed-in user's main greenDAO session (opened through DbHelper).
 */
public class DaoManager {
    public static final DaoManager INSTANCE = new DaoManager();

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public static DaoSession getSession() {
        return DbHelper.getSession();
    }

    public static DaoSession getDaoSession() {
        return DbHelper.getSession();
    }
}
