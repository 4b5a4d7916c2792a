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
import com.ixdevex.uplive.model.db.ProfileModel;

/**
 * DAO for table "PROFILE_MODEL" (entity ProfileModel).
 */
public class ProfileModelDao extends AbstractDao<ProfileModel, Long> {

    public static final String TABLENAME = "PROFILE_MODEL";

    /**
     * Properties of entity ProfileModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Msg = new Property(0, String.class, "msg", false, "msg");
        public final static Property Uid = new Property(1, long.class, "uid", false, "uid");
        public final static Property Username = new Property(2, String.class, "username", false, "username");
        public final static Property UpliveCode = new Property(3, String.class, "upliveCode", false, "upliveCode");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "avatar");
        public final static Property Gender = new Property(5, int.class, "gender", false, "gender");
        public final static Property Setting = new Property(6, int.class, "setting", false, "setting");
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
        public final static Property OfficialAuthInfos = new Property(22, List.class, "officialAuthInfos", false, "officialAuthInfos");
        public final static Property QualityAuth = new Property(23, int.class, "qualityAuth", false, "qualityAuth");
        public final static Property CountryCode = new Property(24, String.class, "countryCode", false, "countryCode");
        public final static Property CountryName = new Property(25, String.class, "countryName", false, "countryName");
        public final static Property RicherMappingCountry = new Property(26, String.class, "richerMappingCountry", false, "richerMappingCountry");
        public final static Property Admin = new Property(27, int.class, "admin", false, "admin");
        public final static Property UpliveCodeStatus = new Property(28, int.class, "upliveCodeStatus", false, "upliveCodeStatus");
        public final static Property UserRealNameAuth = new Property(29, int.class, "userRealNameAuth", false, "userRealNameAuth");
        public final static Property AcceptAgreement = new Property(30, int.class, "acceptAgreement", false, "acceptAgreement");
        public final static Property DynamicCount = new Property(31, int.class, "dynamicCount", false, "dynamicCount");
        public final static Property DynamicPublishRight = new Property(32, int.class, "dynamicPublishRight", false, "dynamicPublishRight");
        public final static Property DynamicManageRights = new Property(33, String.class, "dynamicManageRights", false, "dynamicManageRights");
        public final static Property LiveType = new Property(34, int.class, "liveType", false, "liveType");
        public final static Property EnterNeedDiamond = new Property(35, long.class, "enterNeedDiamond", false, "enterNeedDiamond");
        public final static Property NewUser = new Property(36, boolean.class, "newUser", false, "newUser");
        public final static Property GuardCount = new Property(37, int.class, "guardCount", false, "guardCount");
        public final static Property GuardLevel = new Property(38, int.class, "guardLevel", false, "guardLevel");
        public final static Property BirthDay = new Property(39, String.class, "birthDay", false, "birthDay");
        public final static Property Sources = new Property(40, String.class, "sources", false, "sources");
        public final static Property ColorLabels = new Property(41, List.class, "colorLabels", false, "colorLabels");
        public final static Property LabelList = new Property(42, List.class, "labelList", false, "labelList");
        public final static Property SignUP = new Property(43, boolean.class, "signUP", false, "signUP");
        public final static Property FromGuest = new Property(44, boolean.class, "fromGuest", false, "fromGuest");
        public final static Property FirstLogin = new Property(45, boolean.class, "firstLogin", false, "firstLogin");
        public final static Property ThirdId = new Property(46, String.class, "thirdId", false, "thirdId");
        public final static Property ThirdToken = new Property(47, String.class, "thirdToken", false, "thirdToken");
        public final static Property OpenId = new Property(48, String.class, "openId", false, "openId");
        public final static Property AR = new Property(49, boolean.class, "aR", false, "aR");
        public final static Property FixedAvatarFrameInfo = new Property(50, String.class, "fixedAvatarFrameInfo", false, "fixedAvatarFrameInfo");
        public final static Property FamilyBrand = new Property(51, String.class, "familyBrand", false, "familyBrand");
        public final static Property GuardStarInfo = new Property(52, String.class, "guardStarInfo", false, "guardStarInfo");
        public final static Property IsPay = new Property(53, int.class, "isPay", false, "isPay");
        public final static Property MallUrl = new Property(54, String.class, "mallUrl", false, "mallUrl");
        public final static Property PaidLiveSwitch = new Property(55, int.class, "paidLiveSwitch", false, "paidLiveSwitch");
        public final static Property PkLevel = new Property(56, int.class, "pkLevel", false, "pkLevel");
        public final static Property PkLevelPicUrl = new Property(57, String.class, "pkLevelPicUrl", false, "pkLevelPicUrl");
        public final static Property PkStarNum = new Property(58, int.class, "pkStarNum", false, "pkStarNum");
        public final static Property ProfileBoxUrl = new Property(59, String.class, "profileBoxUrl", false, "profileBoxUrl");
        public final static Property ShowNews = new Property(60, boolean.class, "showNews", false, "showNews");
        public final static Property NewsStorySwitch = new Property(61, int.class, "newsStorySwitch", false, "newsStorySwitch");
        public final static Property RankAvatar = new Property(62, String.class, "rankAvatar", false, "rankAvatar");
        public final static Property RankUid = new Property(63, long.class, "rankUid", false, "rankUid");
        public final static Property RankUserName = new Property(64, String.class, "rankUserName", false, "rankUserName");
        public final static Property PremiumInfo = new Property(65, String.class, "premiumInfo", false, "premiumInfo");
        public final static Property MemberShip = new Property(66, int.class, "memberShip", false, "memberShip");
        public final static Property GvpMember = new Property(67, int.class, "gvpMember", false, "gvpMember");
        public final static Property RechargeLive = new Property(68, boolean.class, "rechargeLive", false, "rechargeLive");
        public final static Property AgencyRecharge = new Property(69, boolean.class, "agencyRecharge", false, "agencyRecharge");
    }

    public ProfileModelDao(DaoConfig config) {
        super(config);
    }

    public ProfileModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_MODEL\" (" + //
                "\"msg\" TEXT ," +
                "\"uid\" INTEGER NOT NULL ," +
                "\"username\" TEXT ," +
                "\"upliveCode\" TEXT ," +
                "\"avatar\" TEXT ," +
                "\"gender\" INTEGER NOT NULL ," +
                "\"setting\" INTEGER NOT NULL ," +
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
                "\"officialAuthInfos\" TEXT ," +
                "\"qualityAuth\" INTEGER NOT NULL ," +
                "\"countryCode\" TEXT ," +
                "\"countryName\" TEXT ," +
                "\"richerMappingCountry\" TEXT ," +
                "\"admin\" INTEGER NOT NULL ," +
                "\"upliveCodeStatus\" INTEGER NOT NULL ," +
                "\"userRealNameAuth\" INTEGER NOT NULL ," +
                "\"acceptAgreement\" INTEGER NOT NULL ," +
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
                "\"agencyRecharge\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileModel entity) {
        stmt.clearBindings();
        String msg = entity.getMsg();
        if (msg != null) stmt.bindString(1, msg);
        stmt.bindLong(2, entity.getUid());
        String username = entity.getUsername();
        if (username != null) stmt.bindString(3, username);
        String upliveCode = entity.getUpliveCode();
        if (upliveCode != null) stmt.bindString(4, upliveCode);
        String avatar = entity.getAvatar();
        if (avatar != null) stmt.bindString(5, avatar);
        stmt.bindLong(6, entity.getGender());
        stmt.bindLong(7, entity.getSetting());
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
        List<Integer> officialAuthInfos = entity.getOfficialAuthInfos();
        if (officialAuthInfos != null) stmt.bindString(23, DbJson.toJson(officialAuthInfos));
        stmt.bindLong(24, entity.getQualityAuth());
        String countryCode = entity.getCountryCode();
        if (countryCode != null) stmt.bindString(25, countryCode);
        String countryName = entity.getCountryName();
        if (countryName != null) stmt.bindString(26, countryName);
        String richerMappingCountry = entity.getRicherMappingCountry();
        if (richerMappingCountry != null) stmt.bindString(27, richerMappingCountry);
        stmt.bindLong(28, entity.getAdmin());
        stmt.bindLong(29, entity.getUpliveCodeStatus());
        stmt.bindLong(30, entity.getUserRealNameAuth());
        stmt.bindLong(31, entity.getAcceptAgreement());
        stmt.bindLong(32, entity.getDynamicCount());
        stmt.bindLong(33, entity.getDynamicPublishRight());
        String dynamicManageRights = entity.getDynamicManageRights();
        if (dynamicManageRights != null) stmt.bindString(34, dynamicManageRights);
        stmt.bindLong(35, entity.getLiveType());
        stmt.bindLong(36, entity.getEnterNeedDiamond());
        stmt.bindLong(37, entity.isNewUser() ? 1L : 0L);
        stmt.bindLong(38, entity.getGuardCount());
        stmt.bindLong(39, entity.getGuardLevel());
        String birthDay = entity.getBirthDay();
        if (birthDay != null) stmt.bindString(40, birthDay);
        String sources = entity.getSources();
        if (sources != null) stmt.bindString(41, sources);
        List<Integer> colorLabels = entity.getColorLabels();
        if (colorLabels != null) stmt.bindString(42, DbJson.toJson(colorLabels));
        List<Integer> labelList = entity.getLabelList();
        if (labelList != null) stmt.bindString(43, DbJson.toJson(labelList));
        stmt.bindLong(44, entity.isSignUP() ? 1L : 0L);
        stmt.bindLong(45, entity.isFromGuest() ? 1L : 0L);
        stmt.bindLong(46, entity.isFirstLogin() ? 1L : 0L);
        String thirdId = entity.getThirdId();
        if (thirdId != null) stmt.bindString(47, thirdId);
        String thirdToken = entity.getThirdToken();
        if (thirdToken != null) stmt.bindString(48, thirdToken);
        String openId = entity.getOpenId();
        if (openId != null) stmt.bindString(49, openId);
        stmt.bindLong(50, entity.isAR() ? 1L : 0L);
        String fixedAvatarFrameInfo = entity.getFixedAvatarFrameInfo();
        if (fixedAvatarFrameInfo != null) stmt.bindString(51, fixedAvatarFrameInfo);
        String familyBrand = entity.getFamilyBrand();
        if (familyBrand != null) stmt.bindString(52, familyBrand);
        String guardStarInfo = entity.getGuardStarInfo();
        if (guardStarInfo != null) stmt.bindString(53, guardStarInfo);
        stmt.bindLong(54, entity.getIsPay());
        String mallUrl = entity.getMallUrl();
        if (mallUrl != null) stmt.bindString(55, mallUrl);
        stmt.bindLong(56, entity.getPaidLiveSwitch());
        stmt.bindLong(57, entity.getPkLevel());
        String pkLevelPicUrl = entity.getPkLevelPicUrl();
        if (pkLevelPicUrl != null) stmt.bindString(58, pkLevelPicUrl);
        stmt.bindLong(59, entity.getPkStarNum());
        String profileBoxUrl = entity.getProfileBoxUrl();
        if (profileBoxUrl != null) stmt.bindString(60, profileBoxUrl);
        stmt.bindLong(61, entity.isShowNews() ? 1L : 0L);
        stmt.bindLong(62, entity.getNewsStorySwitch());
        String rankAvatar = entity.getRankAvatar();
        if (rankAvatar != null) stmt.bindString(63, rankAvatar);
        stmt.bindLong(64, entity.getRankUid());
        String rankUserName = entity.getRankUserName();
        if (rankUserName != null) stmt.bindString(65, rankUserName);
        String premiumInfo = entity.getPremiumInfo();
        if (premiumInfo != null) stmt.bindString(66, premiumInfo);
        stmt.bindLong(67, entity.getMemberShip());
        stmt.bindLong(68, entity.getGvpMember());
        stmt.bindLong(69, entity.isRechargeLive() ? 1L : 0L);
        stmt.bindLong(70, entity.isAgencyRecharge() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public ProfileModel readEntity(Cursor cursor, int offset) {
        ProfileModel entity = new ProfileModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProfileModel entity, int offset) {
        entity.setMsg(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpliveCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.getInt(offset + 5));
        entity.setSetting(cursor.getInt(offset + 6));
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
        entity.setOfficialAuthInfos(DbJson.<Integer>listFromJson(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), Integer.class));
        entity.setQualityAuth(cursor.getInt(offset + 23));
        entity.setCountryCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCountryName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRicherMappingCountry(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAdmin(cursor.getInt(offset + 27));
        entity.setUpliveCodeStatus(cursor.getInt(offset + 28));
        entity.setUserRealNameAuth(cursor.getInt(offset + 29));
        entity.setAcceptAgreement(cursor.getInt(offset + 30));
        entity.setDynamicCount(cursor.getInt(offset + 31));
        entity.setDynamicPublishRight(cursor.getInt(offset + 32));
        entity.setDynamicManageRights(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLiveType(cursor.getInt(offset + 34));
        entity.setEnterNeedDiamond(cursor.getLong(offset + 35));
        entity.setNewUser(cursor.getShort(offset + 36) != 0);
        entity.setGuardCount(cursor.getInt(offset + 37));
        entity.setGuardLevel(cursor.getInt(offset + 38));
        entity.setBirthDay(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setSources(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setColorLabels(DbJson.<Integer>listFromJson(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), Integer.class));
        entity.setLabelList(DbJson.<Integer>listFromJson(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), Integer.class));
        entity.setSignUP(cursor.getShort(offset + 43) != 0);
        entity.setFromGuest(cursor.getShort(offset + 44) != 0);
        entity.setFirstLogin(cursor.getShort(offset + 45) != 0);
        entity.setThirdId(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setThirdToken(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setOpenId(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setAR(cursor.getShort(offset + 49) != 0);
        entity.setFixedAvatarFrameInfo(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setFamilyBrand(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setGuardStarInfo(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setIsPay(cursor.getInt(offset + 53));
        entity.setMallUrl(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setPaidLiveSwitch(cursor.getInt(offset + 55));
        entity.setPkLevel(cursor.getInt(offset + 56));
        entity.setPkLevelPicUrl(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setPkStarNum(cursor.getInt(offset + 58));
        entity.setProfileBoxUrl(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setShowNews(cursor.getShort(offset + 60) != 0);
        entity.setNewsStorySwitch(cursor.getInt(offset + 61));
        entity.setRankAvatar(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setRankUid(cursor.getLong(offset + 63));
        entity.setRankUserName(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setPremiumInfo(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setMemberShip(cursor.getInt(offset + 66));
        entity.setGvpMember(cursor.getInt(offset + 67));
        entity.setRechargeLive(cursor.getShort(offset + 68) != 0);
        entity.setAgencyRecharge(cursor.getShort(offset + 69) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ProfileModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(ProfileModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(ProfileModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
