/*
 * SQLite helper for the tracker database, whose schema comes from the tables registered in
 * TableRegistry; create, upgrade and downgrade each pass to every registered TableSchema. One
 * writable database is opened on first use and shared by the insert, delete, count and query
 * wrappers. The wrappers swallow exceptions and report failure as -1, or as null for queries, so
 * callers must check the result.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import tracker.core.storage.table.TableRegistry;

public class TrackerDbHelper extends SQLiteOpenHelper {

	private SQLiteDatabase database;

	public TrackerDbHelper(Context context) {
		// Schema version 2; opening a file with a different stored version runs onUpgrade or
		// onDowngrade for each registered table.
		super(context, "tracker.db", null, 2);
	}

	/**
	 * One insert per transaction; on an exception setTransactionSuccessful is skipped, so
	 * endTransaction rolls back and -1 is returned.
	 */
	public synchronized long insertInTransaction(String table, ContentValues contentValues) {
		long rowId = -1;
		try {
			getDatabase().beginTransaction();
			rowId = getDatabase().insert(table, null, contentValues);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			try {
				getDatabase().endTransaction();
			} catch (Exception e) {
			}
		}
		return rowId;
	}

	/**
	 * -1 means the count failed, which is different from a real count of 0.
	 */
	public long countRows(String table, String where, String[] args) {
		try {
			return (DatabaseUtils.queryNumEntries(getDatabase(), table, where, args));
		} catch (Exception e) {
		}
		return -1;
	}

	public Cursor queryRows(String table, String[] projection, String where, String[] whereArgs, String orderBy, String limit) {
		Cursor cursor = null;
		try {
			cursor = getDatabase().query(table, projection, where, whereArgs, null, null, orderBy, limit);
		} catch (Exception e) {
		}
		return cursor;
	}

	/**
	 * Opens the writable database on first use and returns that same instance on later calls.
	 */
	public SQLiteDatabase getDatabase() {
		if (null == database) {
			synchronized (this) {
				if (null == database) {
					database = getWritableDatabase();
				}
			}
		}
		return database;
	}

	public synchronized int deleteInTransaction(String table, String whereClause, String[] whereArgs) {
		int rowId = -1;
		try {
			getDatabase().beginTransaction();

			rowId = getDatabase().delete(table, whereClause, whereArgs);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			try {
				getDatabase().endTransaction();
			} catch (Exception e) {
			}
		}
		return rowId;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		List<TableSchema> list = TableRegistry.getInstance().getTables();
		// With no registered tables, the database file is created without any tables.
		if(list == null || list.size() == 0){
			return;
		}

		for(TableSchema temp : list) {
			temp.createTable(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		List<TableSchema> list = TableRegistry.getInstance().getTables();

		if(list == null || list.size() == 0 ){
			return;
		}

		for(TableSchema temp : list ) {
			temp.upgradeTable(db,oldVersion, newVersion);
		}

	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		List<TableSchema> list = TableRegistry.getInstance().getTables();

		if(list == null || list.size() == 0 ){
			return;
		}

		for(TableSchema temp : list){
			temp.downgradeTable(db,oldVersion, newVersion);
		}

	}
}
