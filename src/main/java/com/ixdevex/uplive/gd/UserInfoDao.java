/*
 * Maps UserInfo objects to a 24-column SQLite table for greenDAO's AbstractDao, which calls
 * bindValues when writing and readKey and readEntity when loading. The uid field is the key and
 * lives in the "_id" column; after an insert updateKeyAfterInsert stores the new row id into it.
 * String fields may be null and stay NULL in the table, while the int, long and boolean fields are
 * primitives kept in NOT NULL columns. Properties, the CREATE TABLE text, bindValues and
 * readEntity all use one column order, from uid at 0 to followType at 23, so adding or moving a
 * field means editing all four.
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
import com.ixdevex.uplive.chat.model.UserInfo;

/**
 * DAO for table "USER_INFO" (entity UserInfo).
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is named uid in Java but stored in "_id"; the table has no column called uid, so
         * query conditions must go through this Property.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "userName");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "avatar");
        public final static Property AvatarFrame = new Property(3, String.class, "avatarFrame", false, "avatarFrame");
        /**
         * gender, grade and the other int fields are primitives, so they always have a value and
         * map to NOT NULL columns.
         */
        public final static Property Gender = new Property(4, int.class, "gender", false, "gender");
        public final static Property Grade = new Property(5, int.class, "grade", false, "grade");
        public final static Property Country = new Property(6, String.class, "country", false, "country");
        public final static Property CountrySetting = new Property(7, int.class, "countrySetting", false, "countrySetting");
        public final static Property City = new Property(8, String.class, "city", false, "city");
        public final static Property Location = new Property(9, String.class, "location", false, "location");
        public final static Property VipLevel = new Property(10, int.class, "vipLevel", false, "vipLevel");
        public final static Property OfficialAuth = new Property(11, int.class, "officialAuth", false, "officialAuth");
        public final static Property UpliveCode = new Property(12, String.class, "upliveCode", false, "upliveCode");
        public final static Property FamilyBrand = new Property(13, String.class, "familyBrand", false, "familyBrand");
        public final static Property M1 = new Property(14, String.class, "m1", false, "m1");
        public final static Property M2 = new Property(15, String.class, "m2", false, "m2");
        public final static Property M3 = new Property(16, String.class, "m3", false, "m3");
        public final static Property M4 = new Property(17, String.class, "m4", false, "m4");
        public final static Property M5 = new Property(18, String.class, "m5", false, "m5");
        public final static Property MemberShip = new Property(19, int.class, "memberShip", false, "memberShip");
        public final static Property GvpMember = new Property(20, int.class, "gvpMember", false, "gvpMember");
        /**
         * onlineFlag is a boolean in Java but an INTEGER column holding 1 or 0, converted in
         * bindValues and readEntity.
         */
        public final static Property OnlineFlag = new Property(21, boolean.class, "onlineFlag", false, "onlineFlag");
        public final static Property RoomId = new Property(22, long.class, "roomId", false, "roomId");
        public final static Property FollowType = new Property(23, int.class, "followType", false, "followType");
    }

    /**
     * The one-argument form works from the configuration alone; the DaoSession variant also links
     * this DAO to a session.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for primitive fields carry NOT NULL; the string columns accept NULL, and a NULL
        // key on insert is replaced by a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"userName\" TEXT ," +
                "\"avatar\" TEXT ," +
                "\"avatarFrame\" TEXT ," +
                "\"gender\" INTEGER NOT NULL ," +
                "\"grade\" INTEGER NOT NULL ," +
                "\"country\" TEXT ," +
                "\"countrySetting\" INTEGER NOT NULL ," +
                "\"city\" TEXT ," +
                "\"location\" TEXT ," +
                "\"vipLevel\" INTEGER NOT NULL ," +
                "\"officialAuth\" INTEGER NOT NULL ," +
                "\"upliveCode\" TEXT ," +
                "\"familyBrand\" TEXT ," +
                "\"m1\" TEXT ," +
                "\"m2\" TEXT ," +
                "\"m3\" TEXT ," +
                "\"m4\" TEXT ," +
                "\"m5\" TEXT ," +
                "\"memberShip\" INTEGER NOT NULL ," +
                "\"gvpMember\" INTEGER NOT NULL ," +
                "\"onlineFlag\" INTEGER NOT NULL ," +
                "\"roomId\" INTEGER NOT NULL ," +
                "\"followType\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement may be reused for several rows, so clearing stops a null string from
        // keeping the value bound for the previous UserInfo.
        stmt.clearBindings();
        Long uid = entity.getUid();
        // Bind positions are one-based, so ordinal n binds at n+1: uid at 1, followType at 24. A
        // null uid leaves "_id" NULL so SQLite assigns the next key.
        if (uid != null) stmt.bindLong(1, uid);
        String userName = entity.getUserName();
        if (userName != null) stmt.bindString(2, userName);
        String avatar = entity.getAvatar();
        if (avatar != null) stmt.bindString(3, avatar);
        String avatarFrame = entity.getAvatarFrame();
        if (avatarFrame != null) stmt.bindString(4, avatarFrame);
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getGender());
        stmt.bindLong(6, entity.getGrade());
        String country = entity.getCountry();
        if (country != null) stmt.bindString(7, country);
        stmt.bindLong(8, entity.getCountrySetting());
        String city = entity.getCity();
        if (city != null) stmt.bindString(9, city);
        String location = entity.getLocation();
        if (location != null) stmt.bindString(10, location);
        stmt.bindLong(11, entity.getVipLevel());
        stmt.bindLong(12, entity.getOfficialAuth());
        String upliveCode = entity.getUpliveCode();
        if (upliveCode != null) stmt.bindString(13, upliveCode);
        String familyBrand = entity.getFamilyBrand();
        if (familyBrand != null) stmt.bindString(14, familyBrand);
        String m1 = entity.getM1();
        if (m1 != null) stmt.bindString(15, m1);
        String m2 = entity.getM2();
        if (m2 != null) stmt.bindString(16, m2);
        String m3 = entity.getM3();
        if (m3 != null) stmt.bindString(17, m3);
        String m4 = entity.getM4();
        if (m4 != null) stmt.bindString(18, m4);
        String m5 = entity.getM5();
        if (m5 != null) stmt.bindString(19, m5);
        stmt.bindLong(20, entity.getMemberShip());
        stmt.bindLong(21, entity.getGvpMember());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(22, entity.isOnlineFlag() ? 1L : 0L);
        stmt.bindLong(23, entity.getRoomId());
        stmt.bindLong(24, entity.getFollowType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Wraps the platform statement so both statement types share the single bindValues above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Creates a fresh UserInfo and fills all 24 fields from the row through the method below.
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 0 userName is
        // at 1 and followType at 23; a larger offset shifts every index by the same amount.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarFrame(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // NOT NULL columns are read directly with no isNull check.
        entity.setGender(cursor.getInt(offset + 4));
        entity.setGrade(cursor.getInt(offset + 5));
        entity.setCountry(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountrySetting(cursor.getInt(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVipLevel(cursor.getInt(offset + 10));
        entity.setOfficialAuth(cursor.getInt(offset + 11));
        entity.setUpliveCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFamilyBrand(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setM1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setM2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setM3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setM4(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setM5(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMemberShip(cursor.getInt(offset + 19));
        entity.setGvpMember(cursor.getInt(offset + 20));
        // Any non-zero stored value reads back as true, so the 1 written by bindValues gives true
        // and 0 gives false.
        entity.setOnlineFlag(cursor.getShort(offset + 21) != 0);
        entity.setRoomId(cursor.getLong(offset + 22));
        entity.setFollowType(cursor.getInt(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // rowId is the value SQLite put in "_id", which for an INTEGER PRIMARY KEY is the row id
        // itself; the object now holds its stored uid.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key here, whereas hasKey reads uid directly and expects a
        // non-null entity.
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // True once uid is set, by the caller or by updateKeyAfterInsert; a null uid marks an
        // object not yet stored.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that UserInfo objects can be changed in place.
        return true;
    }
}
