/*
 * Saves ContactsItem entities in a table with no primary key. The columns are userInfo, which
 * holds the UserInfo object as Gson JSON text, a contactId text and a type number. bindValues
 * serializes the user to JSON on write, and readEntity parses it back into a UserInfo on read,
 * both through the one shared Gson instance. The key methods return only null or false, so
 * inserting gives an entity no key and key-based loads have none to use.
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
import com.google.gson.Gson;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.model.db.ContactsItem;

/**
 * DAO for table "CONTACTS_ITEM" (entity ContactsItem).
 */
public class ContactsItemDao extends AbstractDao<ContactsItem, Long> {

    public static final String TABLENAME = "CONTACTS_ITEM";
    /**
     * Used for both writing and reading, so the JSON shape written for UserInfo is the shape read
     * back; changing UserInfo's fields changes both directions.
     */
    private static final Gson GSON = new Gson();

    /**
     * Properties of entity ContactsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared as String because the column holds the JSON text, not the UserInfo object
         * itself.
         */
        public final static Property UserInfo = new Property(0, String.class, "userInfo", false, "userInfo");
        public final static Property ContactId = new Property(1, String.class, "contactId", false, "contactId");
        public final static Property Type = new Property(2, int.class, "type", false, "type");
    }

    public ContactsItemDao(DaoConfig config) {
        super(config);
    }

    public ContactsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_ITEM\" (" + //
                "\"userInfo\" TEXT ," +
                "\"contactId\" TEXT ," +
                "\"type\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactsItem entity) {
        stmt.clearBindings();
        // The user is kept as its JSON text.
        UserInfo userInfo = entity.getUserInfo();
        // A null user skips slot 1 and leaves NULL after the clear above; readEntity turns that
        // NULL back into a null user instead of parsing it.
        if (userInfo != null) stmt.bindString(1, GSON.toJson(userInfo));
        String contactId = entity.getContactId();
        if (contactId != null) stmt.bindString(2, contactId);
        stmt.bindLong(3, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactsItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No column is a key, so there is nothing to read at offset.
        return null;
    }

    @Override
    public ContactsItem readEntity(Cursor cursor, int offset) {
        ContactsItem entity = new ContactsItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactsItem entity, int offset) {
        // Parses the JSON text into a new UserInfo; text that is not valid JSON for UserInfo makes
        // Gson throw here.
        entity.setUserInfo(cursor.isNull(offset + 0) ? null : GSON.fromJson(cursor.getString(offset + 0), UserInfo.class));
        entity.setContactId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactsItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(ContactsItem entity) {
        return null;
    }

    @Override
    public boolean hasKey(ContactsItem entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
