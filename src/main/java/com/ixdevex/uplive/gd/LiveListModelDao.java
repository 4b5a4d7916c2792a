/*
 * Maps LiveListModel objects to rows of the LIVE_LIST_MODEL SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates and loads entities. The Properties
 * class fixes each field's ordinal and column name, and createTable lays out the columns in that
 * same order. bindValues writes an entity into a prepared statement at position ordinal + 1, and
 * readEntity reads it back from a cursor at position offset + ordinal, so all four places must
 * stay aligned. Three list fields are stored as text through DbJson, and booleans are stored as 0
 * or 1 integers. The table has no primary key, and every key hook reports none.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.model.db.LiveListModel;

/**
 * DAO for table "LIVE_LIST_MODEL" (entity LiveListModel).
 */
public class LiveListModelDao extends AbstractDao<LiveListModel, Long> {

    /**
     * Table name for this entity. The same literal is written again inside createTable and
     * dropTable, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "LIVE_LIST_MODEL";

    /**
     * Properties of entity LiveListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 56 with no gaps, and each one must match the column's place in
         * createTable, its bind position (ordinal + 1) and its cursor position (offset + ordinal).
         * For example, uid has ordinal 0, is bound at position 1 and is read from offset + 0. The
         * fourth argument, false for every property, marks none of them as the primary key.
         */
        public final static Property Uid = new Property(0, long.class, "uid", false, "uid");
        public final static Property RoomId = new Property(1, long.class, "roomId", false, "roomId");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "avatar");
        public final static Property BigAvatar = new Property(3, String.class, "bigAvatar", false, "bigAvatar");
        public final static Property Username = new Property(4, String.class, "username", false, "username");
        public final static Property UpliveCode = new Property(5, String.class, "upliveCode", false, "upliveCode");
        public final static Property Signature = new Property(6, String.class, "signature", false, "signature");
        public final static Property Gender = new Property(7, int.class, "gender", false, "gender");
        public final static Property Grade = new Property(8, int.class, "grade", false, "grade");
        public final static Property CountryCode = new Property(9, String.class, "countryCode", false, "countryCode");
        public final static Property Location = new Property(10, String.class, "location", false, "location");
        public final static Property Distance = new Property(11, String.class, "distance", false, "distance");
        public final static Property LiveMsg = new Property(12, String.class, "liveMsg", false, "liveMsg");
        public final static Property RoomTitle = new Property(13, String.class, "roomTitle", false, "roomTitle");
        public final static Property LiveCoverUrl = new Property(14, String.class, "liveCoverUrl", false, "liveCoverUrl");
        public final static Property RoomResourceUrl = new Property(15, String.class, "roomResourceUrl", false, "roomResourceUrl");
        public final static Property OnlineTotal = new Property(16, long.class, "onlineTotal", false, "onlineTotal");
        public final static Property OnlineTotalStr = new Property(17, String.class, "onlineTotalStr", false, "onlineTotalStr");
        public final static Property Position = new Property(18, int.class, "position", false, "position");
        public final static Property ViewType = new Property(19, int.class, "viewType", false, "viewType");
        public final static Property State = new Property(20, int.class, "state", false, "state");
        public final static Property RoomType = new Property(21, int.class, "roomType", false, "roomType");
        public final static Property RoomTypeNew = new Property(22, int.class, "roomTypeNew", false, "roomTypeNew");
        public final static Property RoomExtGameType = new Property(23, int.class, "roomExtGameType", false, "roomExtGameType");
        public final static Property GameName = new Property(24, String.class, "gameName", false, "gameName");
        public final static Property GameId = new Property(25, String.class, "gameId", false, "gameId");
        public final static Property OfficialAuth = new Property(26, int.class, "officialAuth", false, "officialAuth");
        public final static Property QualityAuth = new Property(27, int.class, "qualityAuth", false, "qualityAuth");
        public final static Property Fee = new Property(28, long.class, "fee", false, "fee");
        public final static Property EnterNeedDiamond = new Property(29, long.class, "enterNeedDiamond", false, "enterNeedDiamond");
        /**
         * Boolean properties from here on are backed by INTEGER columns that hold 1 for true and 0
         * for false.
         */
        public final static Property HadReport = new Property(30, boolean.class, "hadReport", false, "hadReport");
        public final static Property HasAgreePay = new Property(31, boolean.class, "hasAgreePay", false, "hasAgreePay");
        public final static Property GiftPayRoom = new Property(32, boolean.class, "giftPayRoom", false, "giftPayRoom");
        public final static Property RechargeLive = new Property(33, boolean.class, "rechargeLive", false, "rechargeLive");
        public final static Property Key = new Property(34, String.class, "key", false, "key");
        public final static Property Landscape = new Property(35, boolean.class, "landscape", false, "landscape");
        public final static Property PrivateLiveFlag = new Property(36, boolean.class, "privateLiveFlag", false, "privateLiveFlag");
        public final static Property ShouldShowHint = new Property(37, boolean.class, "shouldShowHint", false, "shouldShowHint");
        public final static Property VoiceFlag = new Property(38, boolean.class, "voiceFlag", false, "voiceFlag");
        public final static Property AudioMode = new Property(39, boolean.class, "audioMode", false, "audioMode");
        public final static Property VideoOn = new Property(40, boolean.class, "videoOn", false, "videoOn");
        public final static Property MultiLive = new Property(41, boolean.class, "multiLive", false, "multiLive");
        public final static Property Pking = new Property(42, boolean.class, "pking", false, "pking");
        public final static Property PkStatus = new Property(43, int.class, "pkStatus", false, "pkStatus");
        public final static Property CountryLimit = new Property(44, String.class, "countryLimit", false, "countryLimit");
        public final static Property VipLimit = new Property(45, String.class, "vipLimit", false, "vipLimit");
        public final static Property Gift = new Property(46, String.class, "gift", false, "gift");
        public final static Property MultiNum = new Property(47, int.class, "multiNum", false, "multiNum");
        public final static Property MultipleType = new Property(48, int.class, "multipleType", false, "multipleType");
        public final static Property PermanentRoomLabel = new Property(49, String.class, "permanentRoomLabel", false, "permanentRoomLabel");
        public final static Property UserRoomHisId = new Property(50, long.class, "userRoomHisId", false, "userRoomHisId");
        /**
         * Labels, LiveLabelList and News have the Java type List but are backed by TEXT columns.
         * Those columns hold the string that DbJson.toJson produces for the list, so a query
         * condition on them is matched against that text.
         */
        public final static Property Labels = new Property(51, List.class, "labels", false, "labels");
        public final static Property LiveLabelList = new Property(52, List.class, "liveLabelList", false, "liveLabelList");
        public final static Property News = new Property(53, List.class, "news", false, "news");
        public final static Property NewAnchor = new Property(54, boolean.class, "newAnchor", false, "newAnchor");
        public final static Property PageFromSource = new Property(55, int.class, "pageFromSource", false, "pageFromSource");
        public final static Property Ab = new Property(56, String.class, "ab", false, "ab");
    }

    public LiveListModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, except that it also passes the DaoSession on to
     * AbstractDao.
     */
    public LiveListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " separates it from the quoted table name. With
        // ifNotExists false, the CREATE fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column backed by a primitive field (long, int or boolean) is NOT NULL, because
        // those getters can never return null. String and List fields use plain TEXT columns that
        // may hold NULL. There is no PRIMARY KEY or UNIQUE clause, so two rows with the same uid
        // and roomId are both kept, and SQLite tells rows apart only by its implicit rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_LIST_MODEL\" (" + //
                "\"uid\" INTEGER NOT NULL ," +
                "\"roomId\" INTEGER NOT NULL ," +
                "\"avatar\" TEXT ," +
                "\"bigAvatar\" TEXT ," +
                "\"username\" TEXT ," +
                "\"upliveCode\" TEXT ," +
                "\"signature\" TEXT ," +
                "\"gender\" INTEGER NOT NULL ," +
                "\"grade\" INTEGER NOT NULL ," +
                "\"countryCode\" TEXT ," +
                "\"location\" TEXT ," +
                "\"distance\" TEXT ," +
                "\"liveMsg\" TEXT ," +
                "\"roomTitle\" TEXT ," +
                "\"liveCoverUrl\" TEXT ," +
                "\"roomResourceUrl\" TEXT ," +
                "\"onlineTotal\" INTEGER NOT NULL ," +
                "\"onlineTotalStr\" TEXT ," +
                "\"position\" INTEGER NOT NULL ," +
                "\"viewType\" INTEGER NOT NULL ," +
                "\"state\" INTEGER NOT NULL ," +
                "\"roomType\" INTEGER NOT NULL ," +
                "\"roomTypeNew\" INTEGER NOT NULL ," +
                "\"roomExtGameType\" INTEGER NOT NULL ," +
                "\"gameName\" TEXT ," +
                "\"gameId\" TEXT ," +
                "\"officialAuth\" INTEGER NOT NULL ," +
                "\"qualityAuth\" INTEGER NOT NULL ," +
                "\"fee\" INTEGER NOT NULL ," +
                "\"enterNeedDiamond\" INTEGER NOT NULL ," +
                "\"hadReport\" INTEGER NOT NULL ," +
                "\"hasAgreePay\" INTEGER NOT NULL ," +
                "\"giftPayRoom\" INTEGER NOT NULL ," +
                "\"rechargeLive\" INTEGER NOT NULL ," +
                "\"key\" TEXT ," +
                "\"landscape\" INTEGER NOT NULL ," +
                "\"privateLiveFlag\" INTEGER NOT NULL ," +
                "\"shouldShowHint\" INTEGER NOT NULL ," +
                "\"voiceFlag\" INTEGER NOT NULL ," +
                "\"audioMode\" INTEGER NOT NULL ," +
                "\"videoOn\" INTEGER NOT NULL ," +
                "\"multiLive\" INTEGER NOT NULL ," +
                "\"pking\" INTEGER NOT NULL ," +
                "\"pkStatus\" INTEGER NOT NULL ," +
                "\"countryLimit\" TEXT ," +
                "\"vipLimit\" TEXT ," +
                "\"gift\" TEXT ," +
                "\"multiNum\" INTEGER NOT NULL ," +
                "\"multipleType\" INTEGER NOT NULL ," +
                "\"permanentRoomLabel\" TEXT ," +
                "\"userRoomHisId\" INTEGER NOT NULL ," +
                "\"labels\" TEXT ," +
                "\"liveLabelList\" TEXT ," +
                "\"news\" TEXT ," +
                "\"newAnchor\" INTEGER NOT NULL ," +
                "\"pageFromSource\" INTEGER NOT NULL ," +
                "\"ab\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the statement when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_LIST_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveListModel entity) {
        // The statement is reused from one entity to the next. Clearing resets every parameter to
        // NULL first, so a null String skipped below is stored as NULL. Without this, the previous
        // entity's value would remain in that slot.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getRoomId());
        // A null String is left unbound, so its nullable TEXT column receives NULL. readEntity
        // maps that NULL back to null.
        String avatar = entity.getAvatar();
        if (avatar != null) stmt.bindString(3, avatar);
        String bigAvatar = entity.getBigAvatar();
        if (bigAvatar != null) stmt.bindString(4, bigAvatar);
        String username = entity.getUsername();
        if (username != null) stmt.bindString(5, username);
        String upliveCode = entity.getUpliveCode();
        if (upliveCode != null) stmt.bindString(6, upliveCode);
        String signature = entity.getSignature();
        if (signature != null) stmt.bindString(7, signature);
        stmt.bindLong(8, entity.getGender());
        stmt.bindLong(9, entity.getGrade());
        String countryCode = entity.getCountryCode();
        if (countryCode != null) stmt.bindString(10, countryCode);
        String location = entity.getLocation();
        if (location != null) stmt.bindString(11, location);
        String distance = entity.getDistance();
        if (distance != null) stmt.bindString(12, distance);
        String liveMsg = entity.getLiveMsg();
        if (liveMsg != null) stmt.bindString(13, liveMsg);
        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) stmt.bindString(14, roomTitle);
        String liveCoverUrl = entity.getLiveCoverUrl();
        if (liveCoverUrl != null) stmt.bindString(15, liveCoverUrl);
        String roomResourceUrl = entity.getRoomResourceUrl();
        if (roomResourceUrl != null) stmt.bindString(16, roomResourceUrl);
        stmt.bindLong(17, entity.getOnlineTotal());
        String onlineTotalStr = entity.getOnlineTotalStr();
        if (onlineTotalStr != null) stmt.bindString(18, onlineTotalStr);
        stmt.bindLong(19, entity.getPosition());
        stmt.bindLong(20, entity.getViewType());
        stmt.bindLong(21, entity.getState());
        stmt.bindLong(22, entity.getRoomType());
        stmt.bindLong(23, entity.getRoomTypeNew());
        stmt.bindLong(24, entity.getRoomExtGameType());
        String gameName = entity.getGameName();
        if (gameName != null) stmt.bindString(25, gameName);
        String gameId = entity.getGameId();
        if (gameId != null) stmt.bindString(26, gameId);
        stmt.bindLong(27, entity.getOfficialAuth());
        stmt.bindLong(28, entity.getQualityAuth());
        stmt.bindLong(29, entity.getFee());
        stmt.bindLong(30, entity.getEnterNeedDiamond());
        // Each boolean is written as 1L for true and 0L for false, which readEntity turns back
        // into a boolean with getShort != 0.
        stmt.bindLong(31, entity.isHadReport() ? 1L : 0L);
        stmt.bindLong(32, entity.isHasAgreePay() ? 1L : 0L);
        stmt.bindLong(33, entity.isGiftPayRoom() ? 1L : 0L);
        stmt.bindLong(34, entity.isRechargeLive() ? 1L : 0L);
        String key = entity.getKey();
        if (key != null) stmt.bindString(35, key);
        stmt.bindLong(36, entity.isLandscape() ? 1L : 0L);
        stmt.bindLong(37, entity.isPrivateLiveFlag() ? 1L : 0L);
        stmt.bindLong(38, entity.isShouldShowHint() ? 1L : 0L);
        stmt.bindLong(39, entity.isVoiceFlag() ? 1L : 0L);
        stmt.bindLong(40, entity.isAudioMode() ? 1L : 0L);
        stmt.bindLong(41, entity.isVideoOn() ? 1L : 0L);
        stmt.bindLong(42, entity.isMultiLive() ? 1L : 0L);
        stmt.bindLong(43, entity.isPking() ? 1L : 0L);
        stmt.bindLong(44, entity.getPkStatus());
        String countryLimit = entity.getCountryLimit();
        if (countryLimit != null) stmt.bindString(45, countryLimit);
        String vipLimit = entity.getVipLimit();
        if (vipLimit != null) stmt.bindString(46, vipLimit);
        String gift = entity.getGift();
        if (gift != null) stmt.bindString(47, gift);
        stmt.bindLong(48, entity.getMultiNum());
        stmt.bindLong(49, entity.getMultipleType());
        String permanentRoomLabel = entity.getPermanentRoomLabel();
        if (permanentRoomLabel != null) stmt.bindString(50, permanentRoomLabel);
        stmt.bindLong(51, entity.getUserRoomHisId());
        // Each list is converted to text by DbJson.toJson only when it is non-null; a null list
        // leaves the column NULL. labels has ordinal 51, so it is bound at position 52.
        List<Integer> labels = entity.getLabels();
        if (labels != null) stmt.bindString(52, DbJson.toJson(labels));
        List<Integer> liveLabelList = entity.getLiveLabelList();
        if (liveLabelList != null) stmt.bindString(53, DbJson.toJson(liveLabelList));
        List<com.ixdevex.uplive.main.news.model.NewsModel> news = entity.getNews();
        if (news != null) stmt.bindString(54, DbJson.toJson(news));
        stmt.bindLong(55, entity.isNewAnchor() ? 1L : 0L);
        stmt.bindLong(56, entity.getPageFromSource());
        String ab = entity.getAb();
        // ab is the last parameter, at position 57 (ordinal 56 + 1). The number of bind positions
        // must equal the 57 columns created by createTable.
        if (ab != null) stmt.bindString(57, ab);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveListModel entity) {
        // Wraps the Android SQLiteStatement in greenDAO's StandardDatabaseStatement and delegates,
        // so both statement types share one field mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no key column to read, so a key is never obtained from a cursor for this
        // entity.
        return null;
    }

    @Override
    public LiveListModel readEntity(Cursor cursor, int offset) {
        LiveListModel entity = new LiveListModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveListModel entity, int offset) {
        // Fields are read in ordinal order. Primitive columns are read directly because the schema
        // declares them NOT NULL. String columns are checked with isNull first, so that a NULL
        // maps to null.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getLong(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBigAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpliveCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSignature(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setGrade(cursor.getInt(offset + 8));
        entity.setCountryCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDistance(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLiveMsg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRoomTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLiveCoverUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRoomResourceUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOnlineTotal(cursor.getLong(offset + 16));
        entity.setOnlineTotalStr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPosition(cursor.getInt(offset + 18));
        entity.setViewType(cursor.getInt(offset + 19));
        entity.setState(cursor.getInt(offset + 20));
        entity.setRoomType(cursor.getInt(offset + 21));
        entity.setRoomTypeNew(cursor.getInt(offset + 22));
        entity.setRoomExtGameType(cursor.getInt(offset + 23));
        entity.setGameName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGameId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOfficialAuth(cursor.getInt(offset + 26));
        entity.setQualityAuth(cursor.getInt(offset + 27));
        entity.setFee(cursor.getLong(offset + 28));
        entity.setEnterNeedDiamond(cursor.getLong(offset + 29));
        // Any nonzero stored value reads as true, which reverses the 1L/0L encoding used in
        // bindValues.
        entity.setHadReport(cursor.getShort(offset + 30) != 0);
        entity.setHasAgreePay(cursor.getShort(offset + 31) != 0);
        entity.setGiftPayRoom(cursor.getShort(offset + 32) != 0);
        entity.setRechargeLive(cursor.getShort(offset + 33) != 0);
        entity.setKey(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLandscape(cursor.getShort(offset + 35) != 0);
        entity.setPrivateLiveFlag(cursor.getShort(offset + 36) != 0);
        entity.setShouldShowHint(cursor.getShort(offset + 37) != 0);
        entity.setVoiceFlag(cursor.getShort(offset + 38) != 0);
        entity.setAudioMode(cursor.getShort(offset + 39) != 0);
        entity.setVideoOn(cursor.getShort(offset + 40) != 0);
        entity.setMultiLive(cursor.getShort(offset + 41) != 0);
        entity.setPking(cursor.getShort(offset + 42) != 0);
        entity.setPkStatus(cursor.getInt(offset + 43));
        entity.setCountryLimit(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setVipLimit(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setGift(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setMultiNum(cursor.getInt(offset + 47));
        entity.setMultipleType(cursor.getInt(offset + 48));
        entity.setPermanentRoomLabel(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setUserRoomHisId(cursor.getLong(offset + 50));
        // The column text, or null when the column is NULL, is passed to DbJson.listFromJson
        // together with the element class Integer. Whatever listFromJson returns for null is what
        // the entity receives.
        entity.setLabels(DbJson.<Integer>listFromJson(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), Integer.class));
        entity.setLiveLabelList(DbJson.<Integer>listFromJson(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), Integer.class));
        // Same conversion as the two label lists, but the elements are built as NewsModel.
        entity.setNews(DbJson.<com.ixdevex.uplive.main.news.model.NewsModel>listFromJson(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), com.ixdevex.uplive.main.news.model.NewsModel.class));
        entity.setNewAnchor(cursor.getShort(offset + 54) != 0);
        entity.setPageFromSource(cursor.getInt(offset + 55));
        entity.setAb(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveListModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(LiveListModel entity) {
        // Together with hasKey returning false, this reports every entity as having no key.
        return null;
    }

    @Override
    public boolean hasKey(LiveListModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that LiveListModel instances can be changed after loading; the
        // three-argument readEntity can refill an existing instance in place.
        return true;
    }
}
