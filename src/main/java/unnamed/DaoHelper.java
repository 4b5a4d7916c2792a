/*
 * Wraps a greenDAO AbstractDao to expose its statements and cursor-to-entity loading outside the
 * DAO. loadAll and loadUnique close the cursor after reading it; loadCurrentRow leaves the cursor
 * open so the caller can keep iterating.
 */
package unnamed;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

public final class DaoHelper<T> {
    private final AbstractDao<T, ?> dao;

    public DaoHelper(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    /**
     * Static form for a DAO that has no helper instance.
     */
    public static <T2> Statements statementsOf(AbstractDao<T2, ?> dao) {
        return dao.getStatements();
    }

    public Statements getStatements() {
        return this.dao.getStatements();
    }

    public List<T> loadAll(Cursor cursor) {
        return this.dao.loadAllAndCloseCursor(cursor);
    }

    public T loadCurrentRow(Cursor cursor, int offset, boolean lock) {
        return this.dao.loadCurrent(cursor, offset, lock);
    }

    public T loadUnique(Cursor cursor) {
        return this.dao.loadUniqueAndCloseCursor(cursor);
    }
}
