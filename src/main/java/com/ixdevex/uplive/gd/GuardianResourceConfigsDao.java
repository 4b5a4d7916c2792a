/*
 * Stores GuardianResourceConfigs objects in a ten-column SQLite table through greenDAO's
 * AbstractDao, using the integer guard level as the key. The base class calls bindValues to fill
 * insert and update statements and readEntity and readKey to turn cursor rows back into objects.
 * It uses getKey, hasKey and updateKeyAfterInsert to track which row an object belongs to. Four
 * places must keep the same column order: the Properties ordinals, createTable, bindValues and
 * readEntity. A column's bind slot is its ordinal plus one, and its cursor position is offset plus
 * its ordinal.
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
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;

/**
 * DAO for table "GUARDIAN_RESOURCE_CONFIGS" (entity GuardianResourceConfigs).
 */
public class GuardianResourceConfigsDao extends AbstractDao<GuardianResourceConfigs, Long> {

    /**
     * This is the unquoted table name; createTable and dropTable spell the same name as literal
     * quoted strings, so a rename has to change all three.
     */
    public static final String TABLENAME = "GUARDIAN_RESOURCE_CONFIGS";

    /**
     * Properties of entity GuardianResourceConfigs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It must match the column's position
         * in createTable, its bind slot minus one in bindValues and its cursor position minus
         * offset in readEntity.
         */
        public final static Property GuardName = new Property(0, String.class, "guardName", false, "guardName");
        /**
         * This is the only property flagged as primary key. It maps to an INTEGER PRIMARY KEY
         * column, which SQLite treats as the rowid, so levels must be unique and a null level lets
         * SQLite pick one on insert.
         */
        public final static Property GuardLevel = new Property(1, Integer.class, "guardLevel", true, "guardLevel");
        public final static Property GuardBorderUrlBig = new Property(2, String.class, "guardBorderUrlBig", false, "guardBorderUrlBig");
        public final static Property GuardBorderSmall = new Property(3, String.class, "guardBorderSmall", false, "guardBorderSmall");
        public final static Property GuardAnimationUrl = new Property(4, String.class, "guardAnimationUrl", false, "guardAnimationUrl");
        public final static Property AnimationMD5 = new Property(5, String.class, "animationMD5", false, "animationMD5");
        public final static Property GuardAnimationVoiceUrl = new Property(6, String.class, "guardAnimationVoiceUrl", false, "guardAnimationVoiceUrl");
        public final static Property GuardBorderMiddle = new Property(7, String.class, "guardBorderMiddle", false, "guardBorderMiddle");
        public final static Property GuardBorderUrlStar = new Property(8, String.class, "guardBorderUrlStar", false, "guardBorderUrlStar");
        public final static Property GuardBorderMedalSmall = new Property(9, String.class, "guardBorderMedalSmall", false, "guardBorderMedalSmall");
    }

    public GuardianResourceConfigsDao(DaoConfig config) {
        super(config);
    }

    public GuardianResourceConfigsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing if the table is already there; with false
        // SQLite raises an error in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GUARDIAN_RESOURCE_CONFIGS\" (" + //
                "\"guardName\" TEXT ," +
                "\"guardLevel\" INTEGER PRIMARY KEY ," +
                "\"guardBorderUrlBig\" TEXT ," +
                "\"guardBorderSmall\" TEXT ," +
                "\"guardAnimationUrl\" TEXT ," +
                "\"animationMD5\" TEXT ," +
                "\"guardAnimationVoiceUrl\" TEXT ," +
                "\"guardBorderMiddle\" TEXT ," +
                "\"guardBorderUrlStar\" TEXT ," +
                "\"guardBorderMedalSmall\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // All stored rows are lost; with ifExists false a missing table makes execSQL fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUARDIAN_RESOURCE_CONFIGS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuardianResourceConfigs entity) {
        // The statement is reused across entities and each null field skips its bind. Without this
        // clear that slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        String guardName = entity.getGuardName();
        if (guardName != null) stmt.bindString(1, guardName);
        Integer guardLevel = entity.getGuardLevel();
        // Bind slots are one-based, so guardLevel (ordinal 1) goes to slot 2 and is unboxed to
        // long. A null level leaves the slot NULL, so SQLite assigns a rowid on insert.
        if (guardLevel != null) stmt.bindLong(2, guardLevel);
        String guardBorderUrlBig = entity.getGuardBorderUrlBig();
        if (guardBorderUrlBig != null) stmt.bindString(3, guardBorderUrlBig);
        String guardBorderSmall = entity.getGuardBorderSmall();
        if (guardBorderSmall != null) stmt.bindString(4, guardBorderSmall);
        String guardAnimationUrl = entity.getGuardAnimationUrl();
        if (guardAnimationUrl != null) stmt.bindString(5, guardAnimationUrl);
        String animationMD5 = entity.getAnimationMD5();
        if (animationMD5 != null) stmt.bindString(6, animationMD5);
        String guardAnimationVoiceUrl = entity.getGuardAnimationVoiceUrl();
        if (guardAnimationVoiceUrl != null) stmt.bindString(7, guardAnimationVoiceUrl);
        String guardBorderMiddle = entity.getGuardBorderMiddle();
        if (guardBorderMiddle != null) stmt.bindString(8, guardBorderMiddle);
        String guardBorderUrlStar = entity.getGuardBorderUrlStar();
        if (guardBorderUrlStar != null) stmt.bindString(9, guardBorderUrlStar);
        String guardBorderMedalSmall = entity.getGuardBorderMedalSmall();
        if (guardBorderMedalSmall != null) stmt.bindString(10, guardBorderMedalSmall);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuardianResourceConfigs entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column 1, not 0, because guardName comes first. With offset 0, a row
        // with guardLevel 5 yields 5L and a NULL yields null.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public GuardianResourceConfigs readEntity(Cursor cursor, int offset) {
        GuardianResourceConfigs entity = new GuardianResourceConfigs();
        // Delegates to the three-argument overload so both read paths use one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuardianResourceConfigs entity, int offset) {
        entity.setGuardName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // The isNull check keeps a NULL level as null instead of reading it through getInt.
        entity.setGuardLevel(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGuardBorderUrlBig(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGuardBorderSmall(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGuardAnimationUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnimationMD5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGuardAnimationVoiceUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGuardBorderMiddle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGuardBorderUrlStar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGuardBorderMedalSmall(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuardianResourceConfigs entity, long rowId) {
        // Returns the SQLite rowid as the key. Because guardLevel aliases the rowid, inserting an
        // entity with level 3 returns 3.
        return rowId;
    }

    @Override
    public Long getKey(GuardianResourceConfigs entity) {
        // Widens the Integer level to Long, the DAO's key type; level 7 gives 7L, and a null
        // entity or null level gives null.
        return entity != null && entity.getGuardLevel() != null ? entity.getGuardLevel().longValue() : null;
    }

    @Override
    public boolean hasKey(GuardianResourceConfigs entity) {
        // Unlike getKey this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getGuardLevel() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity, locating the row
        // by its guardLevel key.
        return true;
    }
}
