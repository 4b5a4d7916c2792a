package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.gd.DaoSession;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local databases of the signed-in user (DbHelper): each account's chat store is its own file,
 * and a new sign-in releases the last account's session and opens the new account's.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    private static String path(DaoSession session) {
        return session.getDatabase().getRawDatabase() instanceof android.database.sqlite.SQLiteDatabase
                ? ((android.database.sqlite.SQLiteDatabase) session.getDatabase().getRawDatabase()).getPath() : "";
    }

    @Test
    public void eachAccountOpensItsOwnChatDatabase() throws InterruptedException {
        AppRun.signIn(100001L);
        DaoSession first = DbHelper.getSession();
        assertEquals(new File(AppConfig.DB_DIR, "100001.db").getPath(), path(first));

        // Another account signs in on the same phone: the app resets the first one's session.
        AppRun.signIn(100002L);
        DaoSession second = DbHelper.getSession();
        assertNotSame(first, second);
        assertEquals(new File(AppConfig.DB_DIR, "100002.db").getPath(), path(second));
        // The first account's store stays on the phone for its next sign-in.
        assertTrue(new File(AppConfig.DB_DIR, "100001.db").exists());
        // The app's shared store is the same for both.
        assertEquals(new File(AppConfig.DB_DIR, "up.db").getPath(), path(DbHelper.getWritableSession()));
    }
}
