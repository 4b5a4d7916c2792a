/*
 * Stores ProfileModel objects in the 74-column PROFILE_MODEL table through greenDAO's AbstractDao,
 * keyed by uid. createTable, the Properties numbers, bindValues and readEntity all list the
 * columns in one order. A field's Property number is its column position, its bind index is that
 * number plus one, and its cursor column is offset plus that number. Primitive fields are bound on
 * every write, with booleans stored as 1 or 0, while strings are bound only when non-null. Lists
 * and the settings object are stored as DbJson text, and the family and mount protobuf messages as
 * BLOB bytes that readEntity parses back.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass;

/**
 * DAO for table "PROFILE_MODEL" (entity ProfileModel), one row per user (uid): login saves the
 * profile with insertOrReplace and the session loads it back by the user id.
 */
public class ProfileModelDao extends AbstractDao<ProfileModel, Long> {

    public static final String TABLENAME = "PROFILE_MODEL";

    /**
     * Properties of entity ProfileModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions run from 0 to 73 with no gaps. To add, move or remove a field, change this
         * class, the createTable column list, the bindValues index and the readEntity offset
         * together, or values land in the wrong columns.
         */
        public final static Property Msg = new Property(0, String.class, "msg", false, "msg");
        /**
         * Uid is the only property flagged as primary key. It sits at position 1, after msg, which
         * is why readKey reads offset + 1 rather than offset.
         */
        public final static Property Uid = new Property(1, long.class, "uid", true, "uid");
        public final static Property Username = new Property(2, String.class, "username", false, "username");
        public final static Property UpliveCode = new Property(3, String.class, "upliveCode", false, "upliveCode");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "avatar");
        public final static Property Gender = new Property(5, int.class, "gender", false, "gender");
        public final static Property Setting = new Property(6, String.class, "setting", false, "setting");
        public final static Property Password = new Property(7, String.class, "password", false, "password");
        public final static Property UserToken = new Property(8, String.class, "userToken", false, "userToken");
        public final static Property Signature = new Property(9, String.class, "signature", false, "signature");
        public final static Property Grade = new Property(10, int.class, "grade", false, "grade");
        public final static Property Location = new Property(11, String.class, "location", false, "location");
        public final static Property MobilePhone = new Property(12, String.class, "mobilePhone", false, "mobilePhone");
        public final static Property FanTotal = new Property(13, long.class, "fanTotal", false, "fanTotal");
        public final static Property FollowTotal = new Property(14, long.class, "followTotal", false, "followTotal");
        public final static Property Chatroomid = new Property(15, long.class, "chatroomid", false, "chatroomid");
        public final static Property FollowType = new Property(16, int.class, "followType", false, "followType");
        public final static Property Exp = new Property(17, long.class, "exp", false, "exp");
        public final static Property CurrentExp = new Property(18, long.class, "currentExp", false, "currentExp");
        public final static Property NextExp = new Property(19, long.class, "nextExp", false, "nextExp");
        public final static Property OfficialAuth = new Property(20, int.class, "officialAuth", false, "officialAuth");
        public final static Property OfficialAuthContent = new Property(21, String.class, "officialAuthContent", false, "officialAuthContent");
        public final static Property QualityAuth = new Property(22, int.class, "qualityAuth", false, "qualityAuth");
        public final static Property CountryCode = new Property(23, String.class, "countryCode", false, "countryCode");
        public final static Property CountryName = new Property(24, String.class, "countryName", false, "countryName");
        public final static Property RicherMappingCountry = new Property(25, String.class, "richerMappingCountry", false, "richerMappingCountry");
        public final static Property Admin = new Property(26, int.class, "admin", false, "admin");
        public final static Property UpliveCodeStatus = new Property(27, int.class, "upliveCodeStatus", false, "upliveCodeStatus");
        public final static Property UserRealNameAuth = new Property(28, int.class, "userRealNameAuth", false, "userRealNameAuth");
        public final static Property AcceptAgreement = new Property(29, String.class, "acceptAgreement", false, "acceptAgreement");
        public final static Property DynamicCount = new Property(30, int.class, "dynamicCount", false, "dynamicCount");
        public final static Property DynamicPublishRight = new Property(31, int.class, "dynamicPublishRight", false, "dynamicPublishRight");
        public final static Property DynamicManageRights = new Property(32, String.class, "dynamicManageRights", false, "dynamicManageRights");
        public final static Property LiveType = new Property(33, int.class, "liveType", false, "liveType");
        public final static Property EnterNeedDiamond = new Property(34, long.class, "enterNeedDiamond", false, "enterNeedDiamond");
        public final static Property NewUser = new Property(35, boolean.class, "newUser", false, "newUser");
        public final static Property GuardCount = new Property(36, int.class, "guardCount", false, "guardCount");
        public final static Property GuardLevel = new Property(37, int.class, "guardLevel", false, "guardLevel");
        public final static Property BirthDay = new Property(38, String.class, "birthDay", false, "birthDay");
        public final static Property Sources = new Property(39, String.class, "sources", false, "sources");
        /**
         * ColorLabels and LabelList are typed List here but their columns are TEXT. bindValues and
         * readEntity convert between the two with DbJson.
         */
        public final static Property ColorLabels = new Property(40, List.class, "colorLabels", false, "colorLabels");
        public final static Property LabelList = new Property(41, List.class, "labelList", false, "labelList");
        public final static Property SignUP = new Property(42, boolean.class, "signUP", false, "signUP");
        public final static Property FromGuest = new Property(43, boolean.class, "fromGuest", false, "fromGuest");
        public final static Property FirstLogin = new Property(44, boolean.class, "firstLogin", false, "firstLogin");
        public final static Property ThirdId = new Property(45, String.class, "thirdId", false, "thirdId");
        public final static Property ThirdToken = new Property(46, String.class, "thirdToken", false, "thirdToken");
        public final static Property OpenId = new Property(47, String.class, "openId", false, "openId");
        public final static Property AR = new Property(48, boolean.class, "aR", false, "aR");
        public final static Property FixedAvatarFrameInfo = new Property(49, String.class, "fixedAvatarFrameInfo", false, "fixedAvatarFrameInfo");
        public final static Property FamilyBrand = new Property(50, String.class, "familyBrand", false, "familyBrand");
        public final static Property GuardStarInfo = new Property(51, String.class, "guardStarInfo", false, "guardStarInfo");
        public final static Property IsPay = new Property(52, int.class, "isPay", false, "isPay");
        public final static Property MallUrl = new Property(53, String.class, "mallUrl", false, "mallUrl");
        public final static Property PaidLiveSwitch = new Property(54, int.class, "paidLiveSwitch", false, "paidLiveSwitch");
        public final static Property PkLevel = new Property(55, int.class, "pkLevel", false, "pkLevel");
        public final static Property PkLevelPicUrl = new Property(56, String.class, "pkLevelPicUrl", false, "pkLevelPicUrl");
        public final static Property PkStarNum = new Property(57, int.class, "pkStarNum", false, "pkStarNum");
        public final static Property ProfileBoxUrl = new Property(58, String.class, "profileBoxUrl", false, "profileBoxUrl");
        public final static Property ShowNews = new Property(59, boolean.class, "showNews", false, "showNews");
        public final static Property NewsStorySwitch = new Property(60, int.class, "newsStorySwitch", false, "newsStorySwitch");
        public final static Property RankAvatar = new Property(61, String.class, "rankAvatar", false, "rankAvatar");
        public final static Property RankUid = new Property(62, long.class, "rankUid", false, "rankUid");
        public final static Property RankUserName = new Property(63, String.class, "rankUserName", false, "rankUserName");
        public final static Property PremiumInfo = new Property(64, String.class, "premiumInfo", false, "premiumInfo");
        public final static Property MemberShip = new Property(65, int.class, "memberShip", false, "memberShip");
        public final static Property GvpMember = new Property(66, int.class, "gvpMember", false, "gvpMember");
        public final static Property RechargeLive = new Property(67, boolean.class, "rechargeLive", false, "rechargeLive");
        public final static Property AgencyRecharge = new Property(68, boolean.class, "agencyRecharge", false, "agencyRecharge");
        public final static Property HighstLevel = new Property(69, int.class, "highstLevel", false, "highstLevel");
        public final static Property HotTopLanguages = new Property(70, String.class, "hotTopLanguages", false, "hotTopLanguages");
        public final static Property ProfileSettingsModel = new Property(71, String.class, "profileSettingsModel", false, "profileSettingsModel");
        /**
         * FamilyInfo and MountInfo are typed byte[] because that is the stored BLOB form, while
         * the entity itself holds the parsed protobuf messages. ProfileSettingsModel is likewise
         * typed String for its JSON text.
         */
        public final static Property FamilyInfo = new Property(72, byte[].class, "familyInfo", false, "familyInfo");
        public final static Property MountInfo = new Property(73, byte[].class, "mountInfo", false, "mountInfo");
    }

    public ProfileModelDao(DaoConfig config) {
        super(config);
    }

    public ProfileModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call a no-op, and in that case an older table keeps its old
        // column set.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every int, long and boolean field gets an INTEGER NOT NULL column; every other field
        // gets a nullable column. uid is INTEGER PRIMARY KEY, which in SQLite makes it the table's
        // rowid, so two rows can never share a uid.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_MODEL\" (" + //
                "\"msg\" TEXT ," +
                "\"uid\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"username\" TEXT ," +
                "\"upliveCode\" TEXT ," +
                "\"avatar\" TEXT ," +
                "\"gender\" INTEGER NOT NULL ," +
                "\"setting\" TEXT ," +
                "\"password\" TEXT ," +
                "\"userToken\" TEXT ," +
                "\"signature\" TEXT ," +
                "\"grade\" INTEGER NOT NULL ," +
                "\"location\" TEXT ," +
                "\"mobilePhone\" TEXT ," +
                "\"fanTotal\" INTEGER NOT NULL ," +
                "\"followTotal\" INTEGER NOT NULL ," +
                "\"chatroomid\" INTEGER NOT NULL ," +
                "\"followType\" INTEGER NOT NULL ," +
                "\"exp\" INTEGER NOT NULL ," +
                "\"currentExp\" INTEGER NOT NULL ," +
                "\"nextExp\" INTEGER NOT NULL ," +
                "\"officialAuth\" INTEGER NOT NULL ," +
                "\"officialAuthContent\" TEXT ," +
                "\"qualityAuth\" INTEGER NOT NULL ," +
                "\"countryCode\" TEXT ," +
                "\"countryName\" TEXT ," +
                "\"richerMappingCountry\" TEXT ," +
                "\"admin\" INTEGER NOT NULL ," +
                "\"upliveCodeStatus\" INTEGER NOT NULL ," +
                "\"userRealNameAuth\" INTEGER NOT NULL ," +
                "\"acceptAgreement\" TEXT ," +
                "\"dynamicCount\" INTEGER NOT NULL ," +
                "\"dynamicPublishRight\" INTEGER NOT NULL ," +
                "\"dynamicManageRights\" TEXT ," +
                "\"liveType\" INTEGER NOT NULL ," +
                "\"enterNeedDiamond\" INTEGER NOT NULL ," +
                "\"newUser\" INTEGER NOT NULL ," +
                "\"guardCount\" INTEGER NOT NULL ," +
                "\"guardLevel\" INTEGER NOT NULL ," +
                "\"birthDay\" TEXT ," +
                "\"sources\" TEXT ," +
                "\"colorLabels\" TEXT ," +
                "\"labelList\" TEXT ," +
                "\"signUP\" INTEGER NOT NULL ," +
                "\"fromGuest\" INTEGER NOT NULL ," +
                "\"firstLogin\" INTEGER NOT NULL ," +
                "\"thirdId\" TEXT ," +
                "\"thirdToken\" TEXT ," +
                "\"openId\" TEXT ," +
                "\"aR\" INTEGER NOT NULL ," +
                "\"fixedAvatarFrameInfo\" TEXT ," +
                "\"familyBrand\" TEXT ," +
                "\"guardStarInfo\" TEXT ," +
                "\"isPay\" INTEGER NOT NULL ," +
                "\"mallUrl\" TEXT ," +
                "\"paidLiveSwitch\" INTEGER NOT NULL ," +
                "\"pkLevel\" INTEGER NOT NULL ," +
                "\"pkLevelPicUrl\" TEXT ," +
                "\"pkStarNum\" INTEGER NOT NULL ," +
                "\"profileBoxUrl\" TEXT ," +
                "\"showNews\" INTEGER NOT NULL ," +
                "\"newsStorySwitch\" INTEGER NOT NULL ," +
                "\"rankAvatar\" TEXT ," +
                "\"rankUid\" INTEGER NOT NULL ," +
                "\"rankUserName\" TEXT ," +
                "\"premiumInfo\" TEXT ," +
                "\"memberShip\" INTEGER NOT NULL ," +
                "\"gvpMember\" INTEGER NOT NULL ," +
                "\"rechargeLive\" INTEGER NOT NULL ," +
                "\"agencyRecharge\" INTEGER NOT NULL ," +
                "\"highstLevel\" INTEGER NOT NULL ," +
                "\"hotTopLanguages\" TEXT ," +
                "\"profileSettingsModel\" TEXT ," +
                "\"familyInfo\" BLOB ," +
                "\"mountInfo\" BLOB);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileModel entity) {
        // Statements are compiled once and keep their previous bindings. This clear makes each
        // skipped null slot below store SQL NULL instead of a value left from an earlier entity.
        stmt.clearBindings();
        String msg = entity.getMsg();
        // msg is Property 0, so it binds at index 1. A null string is skipped, which stores NULL,
        // and readEntity maps NULL back to null, so null survives the round trip.
        if (msg != null) stmt.bindString(1, msg);
        // uid is bound on every write, including 0 for an entity whose uid was never set. Because
        // only a NULL key makes SQLite choose a rowid, such an entity is stored under rowid 0.
        stmt.bindLong(2, entity.getUid());
        String username = entity.getUsername();
        if (username != null) stmt.bindString(3, username);
        String upliveCode = entity.getUpliveCode();
        if (upliveCode != null) stmt.bindString(4, upliveCode);
        String avatar = entity.getAvatar();
        if (avatar != null) stmt.bindString(5, avatar);
        // Primitive getters are bound unconditionally with bindLong, so their NOT NULL columns
        // never receive NULL. gender is Property 5 and binds at index 6.
        stmt.bindLong(6, entity.getGender());
        String setting = entity.getSetting();
        if (setting != null) stmt.bindString(7, setting);
        String password = entity.getPassword();
        if (password != null) stmt.bindString(8, password);
        String userToken = entity.getUserToken();
        if (userToken != null) stmt.bindString(9, userToken);
        String signature = entity.getSignature();
        if (signature != null) stmt.bindString(10, signature);
        stmt.bindLong(11, entity.getGrade());
        String location = entity.getLocation();
        if (location != null) stmt.bindString(12, location);
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) stmt.bindString(13, mobilePhone);
        // The counters and experience values are longs bound as SQLite 64-bit integers, so they
        // keep their full range. readEntity reads them back with getLong.
        stmt.bindLong(14, entity.getFanTotal());
        stmt.bindLong(15, entity.getFollowTotal());
        stmt.bindLong(16, entity.getChatroomid());
        stmt.bindLong(17, entity.getFollowType());
        stmt.bindLong(18, entity.getExp());
        stmt.bindLong(19, entity.getCurrentExp());
        stmt.bindLong(20, entity.getNextExp());
        stmt.bindLong(21, entity.getOfficialAuth());
        String officialAuthContent = entity.getOfficialAuthContent();
        if (officialAuthContent != null) stmt.bindString(22, officialAuthContent);
        stmt.bindLong(23, entity.getQualityAuth());
        String countryCode = entity.getCountryCode();
        if (countryCode != null) stmt.bindString(24, countryCode);
        String countryName = entity.getCountryName();
        if (countryName != null) stmt.bindString(25, countryName);
        String richerMappingCountry = entity.getRicherMappingCountry();
        if (richerMappingCountry != null) stmt.bindString(26, richerMappingCountry);
        stmt.bindLong(27, entity.getAdmin());
        stmt.bindLong(28, entity.getUpliveCodeStatus());
        stmt.bindLong(29, entity.getUserRealNameAuth());
        String acceptAgreement = entity.getAcceptAgreement();
        if (acceptAgreement != null) stmt.bindString(30, acceptAgreement);
        stmt.bindLong(31, entity.getDynamicCount());
        stmt.bindLong(32, entity.getDynamicPublishRight());
        String dynamicManageRights = entity.getDynamicManageRights();
        if (dynamicManageRights != null) stmt.bindString(33, dynamicManageRights);
        stmt.bindLong(34, entity.getLiveType());
        stmt.bindLong(35, entity.getEnterNeedDiamond());
        // Each boolean is written as 1 or 0 in an INTEGER column. readEntity treats any non-zero
        // value as true, so a row holding 2 also reads as true.
        stmt.bindLong(36, entity.isNewUser() ? 1L : 0L);
        stmt.bindLong(37, entity.getGuardCount());
        stmt.bindLong(38, entity.getGuardLevel());
        String birthDay = entity.getBirthDay();
        if (birthDay != null) stmt.bindString(39, birthDay);
        String sources = entity.getSources();
        if (sources != null) stmt.bindString(40, sources);
        List<Integer> colorLabels = entity.getColorLabels();
        // The list is bound as the text DbJson.toJson returns for it. Only a null list leaves the
        // column NULL; an empty list is not null and is written as text. Integer elements are then
        // restored through listFromJson with Integer.class.
        if (colorLabels != null) stmt.bindString(41, DbJson.toJson(colorLabels));
        List<String> labelList = entity.getLabelList();
        if (labelList != null) stmt.bindString(42, DbJson.toJson(labelList));
        stmt.bindLong(43, entity.isSignUP() ? 1L : 0L);
        stmt.bindLong(44, entity.isFromGuest() ? 1L : 0L);
        stmt.bindLong(45, entity.isFirstLogin() ? 1L : 0L);
        String thirdId = entity.getThirdId();
        if (thirdId != null) stmt.bindString(46, thirdId);
        String thirdToken = entity.getThirdToken();
        if (thirdToken != null) stmt.bindString(47, thirdToken);
        String openId = entity.getOpenId();
        if (openId != null) stmt.bindString(48, openId);
        stmt.bindLong(49, entity.isAR() ? 1L : 0L);
        String fixedAvatarFrameInfo = entity.getFixedAvatarFrameInfo();
        if (fixedAvatarFrameInfo != null) stmt.bindString(50, fixedAvatarFrameInfo);
        String familyBrand = entity.getFamilyBrand();
        if (familyBrand != null) stmt.bindString(51, familyBrand);
        String guardStarInfo = entity.getGuardStarInfo();
        if (guardStarInfo != null) stmt.bindString(52, guardStarInfo);
        // isPay is an int rather than a boolean, so it is stored as its integer value and not
        // reduced to 1 or 0.
        stmt.bindLong(53, entity.getIsPay());
        String mallUrl = entity.getMallUrl();
        if (mallUrl != null) stmt.bindString(54, mallUrl);
        stmt.bindLong(55, entity.getPaidLiveSwitch());
        stmt.bindLong(56, entity.getPkLevel());
        String pkLevelPicUrl = entity.getPkLevelPicUrl();
        if (pkLevelPicUrl != null) stmt.bindString(57, pkLevelPicUrl);
        stmt.bindLong(58, entity.getPkStarNum());
        String profileBoxUrl = entity.getProfileBoxUrl();
        if (profileBoxUrl != null) stmt.bindString(59, profileBoxUrl);
        stmt.bindLong(60, entity.isShowNews() ? 1L : 0L);
        stmt.bindLong(61, entity.getNewsStorySwitch());
        String rankAvatar = entity.getRankAvatar();
        if (rankAvatar != null) stmt.bindString(62, rankAvatar);
        stmt.bindLong(63, entity.getRankUid());
        String rankUserName = entity.getRankUserName();
        if (rankUserName != null) stmt.bindString(64, rankUserName);
        String premiumInfo = entity.getPremiumInfo();
        if (premiumInfo != null) stmt.bindString(65, premiumInfo);
        stmt.bindLong(66, entity.getMemberShip());
        stmt.bindLong(67, entity.getGvpMember());
        stmt.bindLong(68, entity.isRechargeLive() ? 1L : 0L);
        stmt.bindLong(69, entity.isAgencyRecharge() ? 1L : 0L);
        stmt.bindLong(70, entity.getHighstLevel());
        // The session reads these back after loading the profile (language picker, settings
        // switches, family and mount in the room user info): JSON text and protobuf bytes.
        List<String> hotTopLanguages = entity.getHotTopLanguages();
        if (hotTopLanguages != null) stmt.bindString(71, DbJson.toJson(hotTopLanguages));
        ProfileSettingsModel profileSettingsModel = entity.getProfileSettingsModel();
        // Unlike the list columns, readEntity checks this column for NULL before calling
        // DbJson.fromJson. A null settings object therefore comes back as null without going
        // through DbJson.
        if (profileSettingsModel != null) stmt.bindString(72, DbJson.toJson(profileSettingsModel));
        ProfileUserCoreInfoOuterClass.UserFamilyInfo familyInfo = entity.getFamilyInfo();
        // toByteArray serializes the protobuf message into the BLOB. readEntity parses it with the
        // same message type's parseFrom, so the type stored in column 73 (and MountInfo in 74)
        // must stay the same.
        if (familyInfo != null) stmt.bindBlob(73, familyInfo.toByteArray());
        MallMountInfo.MountInfo mountInfo = entity.getMountInfo();
        if (mountInfo != null) stmt.bindBlob(74, mountInfo.toByteArray());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileModel entity) {
        // Wraps the raw Android statement so that both overloads share one binding routine and one
        // column order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // msg occupies column 0, so with offset 0 the key comes from cursor column 1. The column
        // is NOT NULL, so every row of this table has a value there.
        return cursor.getLong(offset + 1);
    }

    @Override
    public ProfileModel readEntity(Cursor cursor, int offset) {
        ProfileModel entity = new ProfileModel();
        // Builds a fresh entity and fills it through the overload below, so both read paths set
        // fields the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProfileModel entity, int offset) {
        // Each field is read at offset plus its Property number. With offset 0, msg is column 0
        // and hotTopLanguages column 70. With offset 10, say after another entity's columns in the
        // same row, they become columns 10 and 80.
        entity.setMsg(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpliveCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.getInt(offset + 5));
        entity.setSetting(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassword(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSignature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGrade(cursor.getInt(offset + 10));
        entity.setLocation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMobilePhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFanTotal(cursor.getLong(offset + 13));
        entity.setFollowTotal(cursor.getLong(offset + 14));
        entity.setChatroomid(cursor.getLong(offset + 15));
        entity.setFollowType(cursor.getInt(offset + 16));
        entity.setExp(cursor.getLong(offset + 17));
        entity.setCurrentExp(cursor.getLong(offset + 18));
        entity.setNextExp(cursor.getLong(offset + 19));
        entity.setOfficialAuth(cursor.getInt(offset + 20));
        entity.setOfficialAuthContent(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setQualityAuth(cursor.getInt(offset + 22));
        entity.setCountryCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCountryName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRicherMappingCountry(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAdmin(cursor.getInt(offset + 26));
        entity.setUpliveCodeStatus(cursor.getInt(offset + 27));
        entity.setUserRealNameAuth(cursor.getInt(offset + 28));
        entity.setAcceptAgreement(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDynamicCount(cursor.getInt(offset + 30));
        entity.setDynamicPublishRight(cursor.getInt(offset + 31));
        entity.setDynamicManageRights(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLiveType(cursor.getInt(offset + 33));
        entity.setEnterNeedDiamond(cursor.getLong(offset + 34));
        // getShort reads the 1 or 0 that bindValues wrote, and != 0 turns it back into a boolean.
        entity.setNewUser(cursor.getShort(offset + 35) != 0);
        entity.setGuardCount(cursor.getInt(offset + 36));
        entity.setGuardLevel(cursor.getInt(offset + 37));
        entity.setBirthDay(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setSources(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // When the column is NULL, listFromJson receives null instead of a cursor read, so the
        // field's value then depends on DbJson.listFromJson. The element class is passed
        // separately because the generic List type cannot supply Integer at runtime.
        entity.setColorLabels(DbJson.<Integer>listFromJson(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), Integer.class));
        entity.setLabelList(DbJson.<String>listFromJson(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), String.class));
        entity.setSignUP(cursor.getShort(offset + 42) != 0);
        entity.setFromGuest(cursor.getShort(offset + 43) != 0);
        entity.setFirstLogin(cursor.getShort(offset + 44) != 0);
        entity.setThirdId(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setThirdToken(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setOpenId(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setAR(cursor.getShort(offset + 48) != 0);
        entity.setFixedAvatarFrameInfo(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setFamilyBrand(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setGuardStarInfo(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setIsPay(cursor.getInt(offset + 52));
        entity.setMallUrl(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setPaidLiveSwitch(cursor.getInt(offset + 54));
        entity.setPkLevel(cursor.getInt(offset + 55));
        entity.setPkLevelPicUrl(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setPkStarNum(cursor.getInt(offset + 57));
        entity.setProfileBoxUrl(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setShowNews(cursor.getShort(offset + 59) != 0);
        entity.setNewsStorySwitch(cursor.getInt(offset + 60));
        entity.setRankAvatar(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setRankUid(cursor.getLong(offset + 62));
        entity.setRankUserName(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setPremiumInfo(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setMemberShip(cursor.getInt(offset + 65));
        entity.setGvpMember(cursor.getInt(offset + 66));
        entity.setRechargeLive(cursor.getShort(offset + 67) != 0);
        entity.setAgencyRecharge(cursor.getShort(offset + 68) != 0);
        entity.setHighstLevel(cursor.getInt(offset + 69));
        // hotTopLanguages is Property 70. The text bound at index 71 is therefore read from offset
        // + 70 and decoded as a list of String.
        entity.setHotTopLanguages(DbJson.<String>listFromJson(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), String.class));
        // fromJson runs only on non-NULL text. A NULL column sets the field to null directly.
        entity.setProfileSettingsModel(cursor.isNull(offset + 71) ? null : DbJson.fromJson(cursor.getString(offset + 71), ProfileSettingsModel.class));
        // parseFrom throws the checked InvalidProtocolBufferException, which this overridden
        // method cannot declare. It is therefore rethrown as greenDAO's unchecked DaoException
        // with the parse error as its cause.
        try {
            entity.setFamilyInfo(cursor.isNull(offset + 72) ? null : ProfileUserCoreInfoOuterClass.UserFamilyInfo.parseFrom(cursor.getBlob(offset + 72)));
            // This runs after familyInfo is set. If the mount bytes fail to parse, an entity
            // passed to this overload keeps the new familyInfo and every earlier field, yet the
            // call still throws.
            entity.setMountInfo(cursor.isNull(offset + 73) ? null : MallMountInfo.MountInfo.parseFrom(cursor.getBlob(offset + 73)));
        } catch (InvalidProtocolBufferException e) {
            throw new DaoException("Could not read the profile's family or mount", e);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ProfileModel entity, long rowId) {
        // After an insert, greenDAO passes the new row id here. Because uid is the INTEGER PRIMARY
        // KEY, the row id equals the bound uid: for example, an insert with uid 42 yields rowId
        // 42, and that value is written back and returned as the key.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProfileModel entity) {
        // uid is a primitive long, so every non-null entity has a key, 0 included. Only a null
        // entity yields null.
        return entity != null ? Long.valueOf(entity.getUid()) : null;
    }

    @Override
    public boolean hasKey(ProfileModel entity) {
        // Returns true for every entity, because the primitive uid always holds some value, even
        // the default 0.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
