/*
 * Persists SystemAnnouncement entries in a keyless table; each entry holds three optional strings
 * for content, url and urlContent. bindValues binds each string only when it is non-null, and
 * readEntity turns NULL columns back into null, so every field round-trips, including null ones.
 * readKey, getKey and updateKeyAfterInsert return null and hasKey is false, so single rows cannot
 * be addressed by key. They are found through queries or handled all at once. No column is NOT
 * NULL or unique, so an entity whose fields are all null is stored as a row of three NULLs, and
 * identical announcements can repeat.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.model.db.SystemAnnouncement;

/**
 * DAO for table "SYSTEM_ANNOUNCEMENT" (entity SystemAnnouncement).
 */
public class SystemAnnouncementDao extends AbstractDao<SystemAnnouncement, Long> {

    public static final String TABLENAME = "SYSTEM_ANNOUNCEMENT";

    /**
     * Properties of entity SystemAnnouncement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Content = new Property(0, String.class, "content", false, "content");
        public final static Property Url = new Property(1, String.class, "url", false, "url");
        public final static Property UrlContent = new Property(2, String.class, "urlContent", false, "urlContent");
    }

    public SystemAnnouncementDao(DaoConfig config) {
        super(config);
    }

    public SystemAnnouncementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_ANNOUNCEMENT\" (" + //
                "\"content\" TEXT ," +
                "\"url\" TEXT ," +
                "\"urlContent\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_ANNOUNCEMENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemAnnouncement entity) {
        // Every column is optional and may be skipped, so clearing here is what turns a null field
        // into NULL instead of the previous entity's string.
        stmt.clearBindings();
        String content = entity.getContent();
        if (content != null) stmt.bindString(1, content);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(2, url);
        String urlContent = entity.getUrlContent();
        if (urlContent != null) stmt.bindString(3, urlContent);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemAnnouncement entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SystemAnnouncement readEntity(Cursor cursor, int offset) {
        SystemAnnouncement entity = new SystemAnnouncement();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemAnnouncement entity, int offset) {
        // Example: with offset 0, content, url and urlContent come from cursor columns 0, 1 and 2;
        // in a join that places this entity at offset 4, they come from columns 4, 5 and 6.
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrlContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemAnnouncement entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(SystemAnnouncement entity) {
        return null;
    }

    @Override
    public boolean hasKey(SystemAnnouncement entity) {
        // False for every entity, so save() always inserts a new row.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
