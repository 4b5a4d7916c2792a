/*
 * Ties the app's greenDAO schema together. The constructor registers DAO classes one after another
 * with AbstractDaoMaster, which keeps a DaoConfig for each class in daoConfigMap. Both newSession
 * overloads hand that map and the database to a new DaoSession. createAllTables builds a throwaway
 * master only to reach that map, then calls each DAO's static createTable by reflection, and
 * DevOpenHelper runs it when Android creates a new database file. So the registration list alone
 * decides which tables createAllTables makes.
 */
package com.ixdevex.uplive.gd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema: knows every DAO class of {@link DaoSession} and opens
 * sessions over one database. The tables are made by DaoManager (createChatTables /
 * createAppTables, IF NOT EXISTS on every open), which picks the tables each database file holds.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to AbstractDaoMaster and to DevOpenHelper, so Android compares the version
     * stored in the database file with this value on open. DevOpenHelper overrides only onCreate,
     * so a changed value is left to DatabaseOpenHelper's own upgrade handling.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase, so every path goes
     * through the Database-based constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The super call must come first: it sets db and the empty config map that the
        // registrations below fill. Each registerDaoClass builds a DaoConfig from the DAO's
        // TABLENAME and Properties and stores it under the class.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatListModelDao.class);
        registerDaoClass(FriendApplyModelDao.class);
        registerDaoClass(FriendChangeModelDao.class);
        registerDaoClass(FriendListModelDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(MsgVersionModelDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(VipServiceUserDao.class);
        registerDaoClass(VipUserInfoDao.class);
        registerDaoClass(ChatModel0Dao.class);
        registerDaoClass(ChatModel1Dao.class);
        registerDaoClass(ChatModel2Dao.class);
        registerDaoClass(ChatModel3Dao.class);
        registerDaoClass(ChatModel4Dao.class);
        registerDaoClass(ChatModel5Dao.class);
        registerDaoClass(ChatModel6Dao.class);
        registerDaoClass(ChatModel7Dao.class);
        registerDaoClass(ChatModel8Dao.class);
        registerDaoClass(ChatModel9Dao.class);
        registerDaoClass(MultiRidChatModelDao.class);
        // All 30 numbered group-chat DAOs, 0 through 29, are listed in text order rather than
        // numeric order. Each class is a map key, so lookups do not depend on the order of these
        // calls.
        registerDaoClass(GroupChatModel0Dao.class);
        registerDaoClass(GroupChatModel1Dao.class);
        registerDaoClass(GroupChatModel10Dao.class);
        registerDaoClass(GroupChatModel11Dao.class);
        registerDaoClass(GroupChatModel12Dao.class);
        registerDaoClass(GroupChatModel13Dao.class);
        registerDaoClass(GroupChatModel14Dao.class);
        registerDaoClass(GroupChatModel15Dao.class);
        registerDaoClass(GroupChatModel16Dao.class);
        registerDaoClass(GroupChatModel17Dao.class);
        registerDaoClass(GroupChatModel18Dao.class);
        registerDaoClass(GroupChatModel19Dao.class);
        registerDaoClass(GroupChatModel2Dao.class);
        registerDaoClass(GroupChatModel20Dao.class);
        registerDaoClass(GroupChatModel21Dao.class);
        registerDaoClass(GroupChatModel22Dao.class);
        registerDaoClass(GroupChatModel23Dao.class);
        registerDaoClass(GroupChatModel24Dao.class);
        registerDaoClass(GroupChatModel25Dao.class);
        registerDaoClass(GroupChatModel26Dao.class);
        registerDaoClass(GroupChatModel27Dao.class);
        registerDaoClass(GroupChatModel28Dao.class);
        registerDaoClass(GroupChatModel29Dao.class);
        registerDaoClass(GroupChatModel3Dao.class);
        registerDaoClass(GroupChatModel4Dao.class);
        registerDaoClass(GroupChatModel5Dao.class);
        registerDaoClass(GroupChatModel6Dao.class);
        registerDaoClass(GroupChatModel7Dao.class);
        registerDaoClass(GroupChatModel8Dao.class);
        registerDaoClass(GroupChatModel9Dao.class);
        registerDaoClass(FeedInfoModelDao.class);
        registerDaoClass(FeedMessageModelDao.class);
        registerDaoClass(FeedPublishLocalModelDao.class);
        registerDaoClass(AttentionMsgRecordDao.class);
        registerDaoClass(AudioMixModelDao.class);
        registerDaoClass(AvatarFrameInfoDao.class);
        registerDaoClass(BindMobileSwitchModelDao.class);
        registerDaoClass(ChatWordWhiteListDao.class);
        registerDaoClass(ClientReportModelDao.class);
        registerDaoClass(ContactsItemDao.class);
        registerDaoClass(CountryModelDao.class);
        registerDaoClass(FollowHintRecordDao.class);
        registerDaoClass(ForbidenModelDao.class);
        registerDaoClass(GameSourceInfoDao.class);
        registerDaoClass(GameVersionInfoDao.class);
        registerDaoClass(GiftCacheModelDao.class);
        registerDaoClass(GiftDbInfoDao.class);
        registerDaoClass(GuardianResourceConfigsDao.class);
        registerDaoClass(InviteFriendShareModelDao.class);
        registerDaoClass(LabelConfigInfoDao.class);
        registerDaoClass(LanguageLabelModelsDao.class);
        registerDaoClass(LiveAgreementDao.class);
        registerDaoClass(LiveAttionRecordDao.class);
        registerDaoClass(LiveGameModelDao.class);
        registerDaoClass(LiveListModelDao.class);
        registerDaoClass(LiveNumberModelDao.class);
        registerDaoClass(LiveRedpacInfoDao.class);
        registerDaoClass(LiveSensitiveWordDao.class);
        registerDaoClass(LiveSpeakLimitDao.class);
        registerDaoClass(MessageReSendRecordDao.class);
        registerDaoClass(PermissionConfigInfoDao.class);
        registerDaoClass(PkOptionDao.class);
        registerDaoClass(PkResourceModelDao.class);
        registerDaoClass(PopupModelDao.class);
        registerDaoClass(ProfileModelDao.class);
        registerDaoClass(PropModelDao.class);
        registerDaoClass(RecordFileModelDao.class);
        registerDaoClass(RoomChatLimitByLevelDao.class);
        registerDaoClass(RoomConfigInfoModelDao.class);
        registerDaoClass(RoomEnterTextByLevelDao.class);
        registerDaoClass(SearchHistoryModelDao.class);
        registerDaoClass(SendsiveUpdateTimeDao.class);
        registerDaoClass(SystemAnnouncementDao.class);
        registerDaoClass(SystemPreloadModelDao.class);
        registerDaoClass(TargitLanguageDao.class);
        registerDaoClass(ThirdWhiteModelDao.class);
        registerDaoClass(VCertificationModelDao.class);
        registerDaoClass(VideoAttentionHintDao.class);
        registerDaoClass(VisitorMessageDao.class);
        // These two DAOs live in another package, hence the qualified names. Registering them here
        // still gives their tables to createAllTables like any other.
        registerDaoClass(com.ixdevex.uplive.livegd.LiveMonitorReportModelDao.class);
        registerDaoClass(com.ixdevex.uplive.livegd.LiveGiftAntiLostModelDao.class);
        registerDaoClass(OrderInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses a session-scoped identity scope, so within one session, loading the same key
        // through a DAO returns the same cached entity object rather than a fresh copy.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to get fresh objects
        // on every load. Otherwise it shares this master's db and config map like the no-argument
        // form.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the table of every registered DAO, as greenDAO's generated masters do. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DaoMaster is built only to get a fully registered config map for this db. Its key
        // set is walked in whatever order the map yields, which the code does not tie to
        // registration order.
        for (Class<? extends AbstractDao<?, ?>> dao : new DaoMaster(db).daoConfigMap.keySet()) {
            try {
                // createTable is static, hence the null target. A DAO lacking
                // createTable(Database, boolean) raises NoSuchMethodException. An SQL error inside
                // it, such as a table that already exists when ifNotExists is false, arrives as
                // InvocationTargetException. Both are rethrown as IllegalStateException, which
                // stops the loop and leaves earlier tables in place.
                dao.getMethod("createTable", Database.class, boolean.class).invoke(null, db, ifNotExists);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens (and creates) the database file at the given path; a new file gets all tables. */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        /**
         * Only records the name and version; Android opens the file, and runs onCreate, on the
         * first getWritableDatabase or getReadableDatabase call.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Android calls this only before any table exists, which is why plain CREATE TABLE
            // without IF NOT EXISTS is enough here.
            createAllTables(db, false);
        }
    }
}
