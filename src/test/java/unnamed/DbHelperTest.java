package unnamed;

import static org.junit.Assert.assertEquals;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.gd.DaoSession;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local databases of the signed-in user (DbHelper): the account's chat store is its own file
 * (<uid>.db), beside the app's shared up.db.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    private static String path(DaoSession session) {
        return ((android.database.sqlite.SQLiteDatabase) session.getDatabase().getRawDatabase()).getPath();
    }

    @Before
    public void freshProcess() {
        // DbHelper keeps its sessions in static fields, which outlive a test in this JVM; a started
        // app has none open, as after the app's own release on logout.
        DbHelper.releaseDb();
    }

    @Test
    public void theSignedInAccountOpensItsOwnChatDatabase() throws InterruptedException {
        AppRun.signIn(100002L);

        assertEquals(new File(AppConfig.DB_DIR, "100002.db").getPath(), path(DbHelper.getSession()));
        assertEquals(new File(AppConfig.DB_DIR, "up.db").getPath(), path(DbHelper.getWritableSession()));
    }
}
