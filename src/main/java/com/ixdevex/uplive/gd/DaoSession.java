/*
 * Builds one greenDAO session that owns a data-access object (DAO) for each persisted entity class
 * the app uses. The constructor works in three passes. First it copies each shared DaoConfig from
 * the given map and gives the copy this session's identity scope. Then it builds each DAO on its
 * own copy. Finally it registers each DAO with the base session under its entity class. After
 * construction the only mutable state is the per-config identity caches: callers reach DAOs
 * through the getters or through the inherited generic entity methods, and clear() empties every
 * cache without touching stored rows.
 */
package com.ixdevex.uplive.gd;

import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.model.FriendApplyModel;
import com.ixdevex.uplive.chat.model.FriendChangeModel;
import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.MsgVersionModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.VipServiceUser;
import com.ixdevex.uplive.chat.model.VipUserInfo;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel0;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel1;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel2;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel3;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel4;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel5;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel6;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel7;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel8;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel9;
import com.ixdevex.uplive.chat.model.chatmodels.MultiRidChatModel;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel0;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel1;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel10;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel11;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel12;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel13;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel14;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel15;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel16;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel17;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel18;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel19;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel2;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel20;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel21;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel22;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel23;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel24;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel25;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel26;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel27;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel28;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel29;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel3;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel4;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel5;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel6;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel7;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel8;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel9;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedMessageModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.model.db.AttentionMsgRecord;
import com.ixdevex.uplive.model.db.AudioMixModel;
import com.ixdevex.uplive.model.db.AvatarFrameInfo;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.model.db.ChatWordWhiteList;
import com.ixdevex.uplive.model.db.ClientReportModel;
import com.ixdevex.uplive.model.db.ContactsItem;
import com.ixdevex.uplive.model.db.CountryModel;
import com.ixdevex.uplive.model.db.FollowHintRecord;
import com.ixdevex.uplive.model.db.ForbidenModel;
import com.ixdevex.uplive.model.db.GameSourceInfo;
import com.ixdevex.uplive.model.db.GameVersionInfo;
import com.ixdevex.uplive.model.db.GiftCacheModel;
import com.ixdevex.uplive.model.db.GiftDbInfo;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.InviteFriendShareModel;
import com.ixdevex.uplive.model.db.LabelConfigInfo;
import com.ixdevex.uplive.model.db.LanguageLabelModels;
import com.ixdevex.uplive.model.db.LiveAgreement;
import com.ixdevex.uplive.model.db.LiveAttionRecord;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.db.LiveSensitiveWord;
import com.ixdevex.uplive.model.db.LiveSpeakLimit;
import com.ixdevex.uplive.model.db.MessageReSendRecord;
import com.ixdevex.uplive.model.db.PermissionConfigInfo;
import com.ixdevex.uplive.model.db.PkOption;
import com.ixdevex.uplive.model.db.PkResourceModel;
import com.ixdevex.uplive.model.db.PopupModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.PropModel;
import com.ixdevex.uplive.model.db.RecordFileModel;
import com.ixdevex.uplive.model.db.RoomChatLimitByLevel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;
import com.ixdevex.uplive.model.db.SearchHistoryModel;
import com.ixdevex.uplive.model.db.SendsiveUpdateTime;
import com.ixdevex.uplive.model.db.SystemAnnouncement;
import com.ixdevex.uplive.model.db.SystemPreloadModel;
import com.ixdevex.uplive.model.db.TargitLanguage;
import com.ixdevex.uplive.model.db.ThirdWhiteModel;
import com.ixdevex.uplive.model.db.VCertificationModel;
import com.ixdevex.uplive.model.db.VideoAttentionHint;
import com.ixdevex.uplive.model.db.VisitorMessage;
import com.ixdevex.uplive.live.monitor.model.db.LiveMonitorReportModel;
import com.ixdevex.uplive.livegd.LiveMonitorReportModelDao;
import com.ixdevex.uplive.live.httpgift.model.LiveGiftAntiLostModel;
import com.ixdevex.uplive.livegd.LiveGiftAntiLostModelDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.OrderInfo;

/**
 * AbstractDaoSession holds the database handle and the map from entity class to DAO that
 * registerDao fills. That map drives the inherited generic insert, update, delete, load and query
 * calls, which take an entity or a class instead of a specific DAO.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the DAO configs, each carrying table metadata from the
     * constructor's map plus this session's identity scope. clear() reaches the caches only
     * through these fields, so they are kept after the DAOs are built.
     */
    private final DaoConfig chatListModelDaoConfig;
    private final DaoConfig friendApplyModelDaoConfig;
    private final DaoConfig friendChangeModelDaoConfig;
    private final DaoConfig friendListModelDaoConfig;
    private final DaoConfig groupInfoDaoConfig;
    private final DaoConfig msgVersionModelDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig vipServiceUserDaoConfig;
    private final DaoConfig vipUserInfoDaoConfig;
    private final DaoConfig chatModel0DaoConfig;
    private final DaoConfig chatModel1DaoConfig;
    private final DaoConfig chatModel2DaoConfig;
    private final DaoConfig chatModel3DaoConfig;
    private final DaoConfig chatModel4DaoConfig;
    private final DaoConfig chatModel5DaoConfig;
    private final DaoConfig chatModel6DaoConfig;
    private final DaoConfig chatModel7DaoConfig;
    private final DaoConfig chatModel8DaoConfig;
    private final DaoConfig chatModel9DaoConfig;
    private final DaoConfig multiRidChatModelDaoConfig;
    private final DaoConfig groupChatModel0DaoConfig;
    private final DaoConfig groupChatModel1DaoConfig;
    private final DaoConfig groupChatModel10DaoConfig;
    private final DaoConfig groupChatModel11DaoConfig;
    private final DaoConfig groupChatModel12DaoConfig;
    private final DaoConfig groupChatModel13DaoConfig;
    private final DaoConfig groupChatModel14DaoConfig;
    private final DaoConfig groupChatModel15DaoConfig;
    private final DaoConfig groupChatModel16DaoConfig;
    private final DaoConfig groupChatModel17DaoConfig;
    private final DaoConfig groupChatModel18DaoConfig;
    private final DaoConfig groupChatModel19DaoConfig;
    private final DaoConfig groupChatModel2DaoConfig;
    private final DaoConfig groupChatModel20DaoConfig;
    private final DaoConfig groupChatModel21DaoConfig;
    private final DaoConfig groupChatModel22DaoConfig;
    private final DaoConfig groupChatModel23DaoConfig;
    private final DaoConfig groupChatModel24DaoConfig;
    private final DaoConfig groupChatModel25DaoConfig;
    private final DaoConfig groupChatModel26DaoConfig;
    private final DaoConfig groupChatModel27DaoConfig;
    private final DaoConfig groupChatModel28DaoConfig;
    private final DaoConfig groupChatModel29DaoConfig;
    private final DaoConfig groupChatModel3DaoConfig;
    private final DaoConfig groupChatModel4DaoConfig;
    private final DaoConfig groupChatModel5DaoConfig;
    private final DaoConfig groupChatModel6DaoConfig;
    private final DaoConfig groupChatModel7DaoConfig;
    private final DaoConfig groupChatModel8DaoConfig;
    private final DaoConfig groupChatModel9DaoConfig;
    private final DaoConfig feedInfoModelDaoConfig;
    private final DaoConfig feedMessageModelDaoConfig;
    private final DaoConfig feedPublishLocalModelDaoConfig;
    private final DaoConfig attentionMsgRecordDaoConfig;
    private final DaoConfig audioMixModelDaoConfig;
    private final DaoConfig avatarFrameInfoDaoConfig;
    private final DaoConfig bindMobileSwitchModelDaoConfig;
    private final DaoConfig chatWordWhiteListDaoConfig;
    private final DaoConfig clientReportModelDaoConfig;
    private final DaoConfig contactsItemDaoConfig;
    private final DaoConfig countryModelDaoConfig;
    private final DaoConfig followHintRecordDaoConfig;
    private final DaoConfig forbidenModelDaoConfig;
    private final DaoConfig gameSourceInfoDaoConfig;
    private final DaoConfig gameVersionInfoDaoConfig;
    private final DaoConfig giftCacheModelDaoConfig;
    private final DaoConfig giftDbInfoDaoConfig;
    private final DaoConfig guardianResourceConfigsDaoConfig;
    private final DaoConfig inviteFriendShareModelDaoConfig;
    private final DaoConfig labelConfigInfoDaoConfig;
    private final DaoConfig languageLabelModelsDaoConfig;
    private final DaoConfig liveAgreementDaoConfig;
    private final DaoConfig liveAttionRecordDaoConfig;
    private final DaoConfig liveGameModelDaoConfig;
    private final DaoConfig liveListModelDaoConfig;
    private final DaoConfig liveNumberModelDaoConfig;
    private final DaoConfig liveRedpacInfoDaoConfig;
    private final DaoConfig liveSensitiveWordDaoConfig;
    private final DaoConfig liveSpeakLimitDaoConfig;
    private final DaoConfig messageReSendRecordDaoConfig;
    private final DaoConfig permissionConfigInfoDaoConfig;
    private final DaoConfig pkOptionDaoConfig;
    private final DaoConfig pkResourceModelDaoConfig;
    private final DaoConfig popupModelDaoConfig;
    private final DaoConfig profileModelDaoConfig;
    private final DaoConfig propModelDaoConfig;
    private final DaoConfig recordFileModelDaoConfig;
    private final DaoConfig roomChatLimitByLevelDaoConfig;
    private final DaoConfig roomConfigInfoModelDaoConfig;
    private final DaoConfig roomEnterTextByLevelDaoConfig;
    private final DaoConfig searchHistoryModelDaoConfig;
    private final DaoConfig sendsiveUpdateTimeDaoConfig;
    private final DaoConfig systemAnnouncementDaoConfig;
    private final DaoConfig systemPreloadModelDaoConfig;
    private final DaoConfig targitLanguageDaoConfig;
    private final DaoConfig thirdWhiteModelDaoConfig;
    private final DaoConfig vCertificationModelDaoConfig;
    private final DaoConfig videoAttentionHintDaoConfig;
    private final DaoConfig visitorMessageDaoConfig;
    /**
     * The last three configs serve entity types from other packages. They go through the same
     * clone-then-scope steps as the rest and are cleared by clear() like the others.
     */
    private final DaoConfig liveMonitorReportModelDaoConfig;
    private final DaoConfig liveGiftAntiLostModelDaoConfig;
    private final DaoConfig orderInfoDaoConfig;

    /**
     * Each DAO is built once in the constructor on its matching config and never replaced, because
     * the fields are final. Each getter therefore returns the same instance for the session's
     * whole life.
     */
    private final ChatListModelDao chatListModelDao;
    private final FriendApplyModelDao friendApplyModelDao;
    private final FriendChangeModelDao friendChangeModelDao;
    private final FriendListModelDao friendListModelDao;
    private final GroupInfoDao groupInfoDao;
    private final MsgVersionModelDao msgVersionModelDao;
    private final UserInfoDao userInfoDao;
    private final VipServiceUserDao vipServiceUserDao;
    private final VipUserInfoDao vipUserInfoDao;
    private final ChatModel0Dao chatModel0Dao;
    private final ChatModel1Dao chatModel1Dao;
    private final ChatModel2Dao chatModel2Dao;
    private final ChatModel3Dao chatModel3Dao;
    private final ChatModel4Dao chatModel4Dao;
    private final ChatModel5Dao chatModel5Dao;
    private final ChatModel6Dao chatModel6Dao;
    private final ChatModel7Dao chatModel7Dao;
    private final ChatModel8Dao chatModel8Dao;
    private final ChatModel9Dao chatModel9Dao;
    private final MultiRidChatModelDao multiRidChatModelDao;
    private final GroupChatModel0Dao groupChatModel0Dao;
    private final GroupChatModel1Dao groupChatModel1Dao;
    private final GroupChatModel10Dao groupChatModel10Dao;
    private final GroupChatModel11Dao groupChatModel11Dao;
    private final GroupChatModel12Dao groupChatModel12Dao;
    private final GroupChatModel13Dao groupChatModel13Dao;
    private final GroupChatModel14Dao groupChatModel14Dao;
    private final GroupChatModel15Dao groupChatModel15Dao;
    private final GroupChatModel16Dao groupChatModel16Dao;
    private final GroupChatModel17Dao groupChatModel17Dao;
    private final GroupChatModel18Dao groupChatModel18Dao;
    private final GroupChatModel19Dao groupChatModel19Dao;
    private final GroupChatModel2Dao groupChatModel2Dao;
    private final GroupChatModel20Dao groupChatModel20Dao;
    private final GroupChatModel21Dao groupChatModel21Dao;
    private final GroupChatModel22Dao groupChatModel22Dao;
    private final GroupChatModel23Dao groupChatModel23Dao;
    private final GroupChatModel24Dao groupChatModel24Dao;
    private final GroupChatModel25Dao groupChatModel25Dao;
    private final GroupChatModel26Dao groupChatModel26Dao;
    private final GroupChatModel27Dao groupChatModel27Dao;
    private final GroupChatModel28Dao groupChatModel28Dao;
    private final GroupChatModel29Dao groupChatModel29Dao;
    private final GroupChatModel3Dao groupChatModel3Dao;
    private final GroupChatModel4Dao groupChatModel4Dao;
    private final GroupChatModel5Dao groupChatModel5Dao;
    private final GroupChatModel6Dao groupChatModel6Dao;
    private final GroupChatModel7Dao groupChatModel7Dao;
    private final GroupChatModel8Dao groupChatModel8Dao;
    private final GroupChatModel9Dao groupChatModel9Dao;
    private final FeedInfoModelDao feedInfoModelDao;
    private final FeedMessageModelDao feedMessageModelDao;
    private final FeedPublishLocalModelDao feedPublishLocalModelDao;
    private final AttentionMsgRecordDao attentionMsgRecordDao;
    private final AudioMixModelDao audioMixModelDao;
    private final AvatarFrameInfoDao avatarFrameInfoDao;
    private final BindMobileSwitchModelDao bindMobileSwitchModelDao;
    private final ChatWordWhiteListDao chatWordWhiteListDao;
    private final ClientReportModelDao clientReportModelDao;
    private final ContactsItemDao contactsItemDao;
    private final CountryModelDao countryModelDao;
    private final FollowHintRecordDao followHintRecordDao;
    private final ForbidenModelDao forbidenModelDao;
    private final GameSourceInfoDao gameSourceInfoDao;
    private final GameVersionInfoDao gameVersionInfoDao;
    private final GiftCacheModelDao giftCacheModelDao;
    private final GiftDbInfoDao giftDbInfoDao;
    private final GuardianResourceConfigsDao guardianResourceConfigsDao;
    private final InviteFriendShareModelDao inviteFriendShareModelDao;
    private final LabelConfigInfoDao labelConfigInfoDao;
    private final LanguageLabelModelsDao languageLabelModelsDao;
    private final LiveAgreementDao liveAgreementDao;
    private final LiveAttionRecordDao liveAttionRecordDao;
    private final LiveGameModelDao liveGameModelDao;
    private final LiveListModelDao liveListModelDao;
    private final LiveNumberModelDao liveNumberModelDao;
    private final LiveRedpacInfoDao liveRedpacInfoDao;
    private final LiveSensitiveWordDao liveSensitiveWordDao;
    private final LiveSpeakLimitDao liveSpeakLimitDao;
    private final MessageReSendRecordDao messageReSendRecordDao;
    private final PermissionConfigInfoDao permissionConfigInfoDao;
    private final PkOptionDao pkOptionDao;
    private final PkResourceModelDao pkResourceModelDao;
    private final PopupModelDao popupModelDao;
    private final ProfileModelDao profileModelDao;
    private final PropModelDao propModelDao;
    private final RecordFileModelDao recordFileModelDao;
    private final RoomChatLimitByLevelDao roomChatLimitByLevelDao;
    private final RoomConfigInfoModelDao roomConfigInfoModelDao;
    private final RoomEnterTextByLevelDao roomEnterTextByLevelDao;
    private final SearchHistoryModelDao searchHistoryModelDao;
    private final SendsiveUpdateTimeDao sendsiveUpdateTimeDao;
    private final SystemAnnouncementDao systemAnnouncementDao;
    private final SystemPreloadModelDao systemPreloadModelDao;
    private final TargitLanguageDao targitLanguageDao;
    private final ThirdWhiteModelDao thirdWhiteModelDao;
    private final VCertificationModelDao vCertificationModelDao;
    private final VideoAttentionHintDao videoAttentionHintDao;
    private final VisitorMessageDao visitorMessageDao;
    /**
     * These two DAO types come from the livegd package and, unlike the others, are constructed
     * below from their config alone.
     */
    private final LiveMonitorReportModelDao liveMonitorReportModelDao;
    private final LiveGiftAntiLostModelDao liveGiftAntiLostModelDao;
    private final OrderInfoDao orderInfoDao;

    /**
     * Precondition: daoConfigMap must hold a config under every DAO class looked up below. A
     * missing key makes get return null, the clone call then throws NullPointerException, and no
     * session is produced. The map is only read, never changed, so one map can seed many sessions.
     * The type argument decides whether each cloned config gets a per-session entity cache
     * (Session) or none (None).
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                    daoConfigMap) {
        // Stores the database handle in the base session, where its transaction helpers such as
        // runInTx and its generic entity methods find it.
        super(db);

        // Cloning is what keeps sessions apart. The map's configs are shared by every session
        // built from that map, so scoping the originals would hand one cache to all of them. Each
        // clone gets its own scope. For example, with Session type, loading the ChatListModel row
        // with key 5 twice through this session yields the same Java object, while a second
        // session yields its own object for that row.
        chatListModelDaoConfig = daoConfigMap.get(ChatListModelDao.class).clone();
        chatListModelDaoConfig.initIdentityScope(type);

        friendApplyModelDaoConfig = daoConfigMap.get(FriendApplyModelDao.class).clone();
        friendApplyModelDaoConfig.initIdentityScope(type);

        friendChangeModelDaoConfig = daoConfigMap.get(FriendChangeModelDao.class).clone();
        friendChangeModelDaoConfig.initIdentityScope(type);

        friendListModelDaoConfig = daoConfigMap.get(FriendListModelDao.class).clone();
        friendListModelDaoConfig.initIdentityScope(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        msgVersionModelDaoConfig = daoConfigMap.get(MsgVersionModelDao.class).clone();
        msgVersionModelDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        vipServiceUserDaoConfig = daoConfigMap.get(VipServiceUserDao.class).clone();
        vipServiceUserDaoConfig.initIdentityScope(type);

        vipUserInfoDaoConfig = daoConfigMap.get(VipUserInfoDao.class).clone();
        vipUserInfoDaoConfig.initIdentityScope(type);

        // Each numbered ChatModel type gets a separate config and therefore a separate identity
        // cache. An object cached through ChatModel3's DAO is not visible to ChatModel4's DAO,
        // even if the keys match.
        chatModel0DaoConfig = daoConfigMap.get(ChatModel0Dao.class).clone();
        chatModel0DaoConfig.initIdentityScope(type);

        chatModel1DaoConfig = daoConfigMap.get(ChatModel1Dao.class).clone();
        chatModel1DaoConfig.initIdentityScope(type);

        chatModel2DaoConfig = daoConfigMap.get(ChatModel2Dao.class).clone();
        chatModel2DaoConfig.initIdentityScope(type);

        chatModel3DaoConfig = daoConfigMap.get(ChatModel3Dao.class).clone();
        chatModel3DaoConfig.initIdentityScope(type);

        chatModel4DaoConfig = daoConfigMap.get(ChatModel4Dao.class).clone();
        chatModel4DaoConfig.initIdentityScope(type);

        chatModel5DaoConfig = daoConfigMap.get(ChatModel5Dao.class).clone();
        chatModel5DaoConfig.initIdentityScope(type);

        chatModel6DaoConfig = daoConfigMap.get(ChatModel6Dao.class).clone();
        chatModel6DaoConfig.initIdentityScope(type);

        chatModel7DaoConfig = daoConfigMap.get(ChatModel7Dao.class).clone();
        chatModel7DaoConfig.initIdentityScope(type);

        chatModel8DaoConfig = daoConfigMap.get(ChatModel8Dao.class).clone();
        chatModel8DaoConfig.initIdentityScope(type);

        chatModel9DaoConfig = daoConfigMap.get(ChatModel9Dao.class).clone();
        chatModel9DaoConfig.initIdentityScope(type);

        // MultiRidChatModel gets its own config and cache, separate from the numbered chat model
        // types above.
        multiRidChatModelDaoConfig = daoConfigMap.get(MultiRidChatModelDao.class).clone();
        multiRidChatModelDaoConfig.initIdentityScope(type);

        // The group chat configs are listed in string order of their suffix (0, 1, 10 through 19,
        // 2, 20 and so on), not numeric order. The order is harmless because each pair of lines
        // touches only its own config. A new suffix must still be added to the config fields, the
        // DAO fields, this pass, the DAO pass, registration, clear() and a getter.
        groupChatModel0DaoConfig = daoConfigMap.get(GroupChatModel0Dao.class).clone();
        groupChatModel0DaoConfig.initIdentityScope(type);

        groupChatModel1DaoConfig = daoConfigMap.get(GroupChatModel1Dao.class).clone();
        groupChatModel1DaoConfig.initIdentityScope(type);

        groupChatModel10DaoConfig = daoConfigMap.get(GroupChatModel10Dao.class).clone();
        groupChatModel10DaoConfig.initIdentityScope(type);

        groupChatModel11DaoConfig = daoConfigMap.get(GroupChatModel11Dao.class).clone();
        groupChatModel11DaoConfig.initIdentityScope(type);

        groupChatModel12DaoConfig = daoConfigMap.get(GroupChatModel12Dao.class).clone();
        groupChatModel12DaoConfig.initIdentityScope(type);

        groupChatModel13DaoConfig = daoConfigMap.get(GroupChatModel13Dao.class).clone();
        groupChatModel13DaoConfig.initIdentityScope(type);

        groupChatModel14DaoConfig = daoConfigMap.get(GroupChatModel14Dao.class).clone();
        groupChatModel14DaoConfig.initIdentityScope(type);

        groupChatModel15DaoConfig = daoConfigMap.get(GroupChatModel15Dao.class).clone();
        groupChatModel15DaoConfig.initIdentityScope(type);

        groupChatModel16DaoConfig = daoConfigMap.get(GroupChatModel16Dao.class).clone();
        groupChatModel16DaoConfig.initIdentityScope(type);

        groupChatModel17DaoConfig = daoConfigMap.get(GroupChatModel17Dao.class).clone();
        groupChatModel17DaoConfig.initIdentityScope(type);

        groupChatModel18DaoConfig = daoConfigMap.get(GroupChatModel18Dao.class).clone();
        groupChatModel18DaoConfig.initIdentityScope(type);

        groupChatModel19DaoConfig = daoConfigMap.get(GroupChatModel19Dao.class).clone();
        groupChatModel19DaoConfig.initIdentityScope(type);

        groupChatModel2DaoConfig = daoConfigMap.get(GroupChatModel2Dao.class).clone();
        groupChatModel2DaoConfig.initIdentityScope(type);

        groupChatModel20DaoConfig = daoConfigMap.get(GroupChatModel20Dao.class).clone();
        groupChatModel20DaoConfig.initIdentityScope(type);

        groupChatModel21DaoConfig = daoConfigMap.get(GroupChatModel21Dao.class).clone();
        groupChatModel21DaoConfig.initIdentityScope(type);

        groupChatModel22DaoConfig = daoConfigMap.get(GroupChatModel22Dao.class).clone();
        groupChatModel22DaoConfig.initIdentityScope(type);

        groupChatModel23DaoConfig = daoConfigMap.get(GroupChatModel23Dao.class).clone();
        groupChatModel23DaoConfig.initIdentityScope(type);

        groupChatModel24DaoConfig = daoConfigMap.get(GroupChatModel24Dao.class).clone();
        groupChatModel24DaoConfig.initIdentityScope(type);

        groupChatModel25DaoConfig = daoConfigMap.get(GroupChatModel25Dao.class).clone();
        groupChatModel25DaoConfig.initIdentityScope(type);

        groupChatModel26DaoConfig = daoConfigMap.get(GroupChatModel26Dao.class).clone();
        groupChatModel26DaoConfig.initIdentityScope(type);

        groupChatModel27DaoConfig = daoConfigMap.get(GroupChatModel27Dao.class).clone();
        groupChatModel27DaoConfig.initIdentityScope(type);

        groupChatModel28DaoConfig = daoConfigMap.get(GroupChatModel28Dao.class).clone();
        groupChatModel28DaoConfig.initIdentityScope(type);

        groupChatModel29DaoConfig = daoConfigMap.get(GroupChatModel29Dao.class).clone();
        groupChatModel29DaoConfig.initIdentityScope(type);

        groupChatModel3DaoConfig = daoConfigMap.get(GroupChatModel3Dao.class).clone();
        groupChatModel3DaoConfig.initIdentityScope(type);

        groupChatModel4DaoConfig = daoConfigMap.get(GroupChatModel4Dao.class).clone();
        groupChatModel4DaoConfig.initIdentityScope(type);

        groupChatModel5DaoConfig = daoConfigMap.get(GroupChatModel5Dao.class).clone();
        groupChatModel5DaoConfig.initIdentityScope(type);

        groupChatModel6DaoConfig = daoConfigMap.get(GroupChatModel6Dao.class).clone();
        groupChatModel6DaoConfig.initIdentityScope(type);

        groupChatModel7DaoConfig = daoConfigMap.get(GroupChatModel7Dao.class).clone();
        groupChatModel7DaoConfig.initIdentityScope(type);

        groupChatModel8DaoConfig = daoConfigMap.get(GroupChatModel8Dao.class).clone();
        groupChatModel8DaoConfig.initIdentityScope(type);

        groupChatModel9DaoConfig = daoConfigMap.get(GroupChatModel9Dao.class).clone();
        groupChatModel9DaoConfig.initIdentityScope(type);

        // Feed entity configs follow the same clone-then-scope rule; they share nothing with the
        // chat configs above.
        feedInfoModelDaoConfig = daoConfigMap.get(FeedInfoModelDao.class).clone();
        feedInfoModelDaoConfig.initIdentityScope(type);

        feedMessageModelDaoConfig = daoConfigMap.get(FeedMessageModelDao.class).clone();
        feedMessageModelDaoConfig.initIdentityScope(type);

        feedPublishLocalModelDaoConfig = daoConfigMap.get(FeedPublishLocalModelDao.class).clone();
        feedPublishLocalModelDaoConfig.initIdentityScope(type);

        // The remaining entity configs are handled identically. Every lookup here is keyed by the
        // DAO class, not the entity class, so the map must be keyed the same way.
        attentionMsgRecordDaoConfig = daoConfigMap.get(AttentionMsgRecordDao.class).clone();
        attentionMsgRecordDaoConfig.initIdentityScope(type);

        audioMixModelDaoConfig = daoConfigMap.get(AudioMixModelDao.class).clone();
        audioMixModelDaoConfig.initIdentityScope(type);

        avatarFrameInfoDaoConfig = daoConfigMap.get(AvatarFrameInfoDao.class).clone();
        avatarFrameInfoDaoConfig.initIdentityScope(type);

        bindMobileSwitchModelDaoConfig = daoConfigMap.get(BindMobileSwitchModelDao.class).clone();
        bindMobileSwitchModelDaoConfig.initIdentityScope(type);

        chatWordWhiteListDaoConfig = daoConfigMap.get(ChatWordWhiteListDao.class).clone();
        chatWordWhiteListDaoConfig.initIdentityScope(type);

        clientReportModelDaoConfig = daoConfigMap.get(ClientReportModelDao.class).clone();
        clientReportModelDaoConfig.initIdentityScope(type);

        contactsItemDaoConfig = daoConfigMap.get(ContactsItemDao.class).clone();
        contactsItemDaoConfig.initIdentityScope(type);

        countryModelDaoConfig = daoConfigMap.get(CountryModelDao.class).clone();
        countryModelDaoConfig.initIdentityScope(type);

        followHintRecordDaoConfig = daoConfigMap.get(FollowHintRecordDao.class).clone();
        followHintRecordDaoConfig.initIdentityScope(type);

        forbidenModelDaoConfig = daoConfigMap.get(ForbidenModelDao.class).clone();
        forbidenModelDaoConfig.initIdentityScope(type);

        gameSourceInfoDaoConfig = daoConfigMap.get(GameSourceInfoDao.class).clone();
        gameSourceInfoDaoConfig.initIdentityScope(type);

        gameVersionInfoDaoConfig = daoConfigMap.get(GameVersionInfoDao.class).clone();
        gameVersionInfoDaoConfig.initIdentityScope(type);

        giftCacheModelDaoConfig = daoConfigMap.get(GiftCacheModelDao.class).clone();
        giftCacheModelDaoConfig.initIdentityScope(type);

        giftDbInfoDaoConfig = daoConfigMap.get(GiftDbInfoDao.class).clone();
        giftDbInfoDaoConfig.initIdentityScope(type);

        guardianResourceConfigsDaoConfig = daoConfigMap.get(GuardianResourceConfigsDao.class).clone();
        guardianResourceConfigsDaoConfig.initIdentityScope(type);

        inviteFriendShareModelDaoConfig = daoConfigMap.get(InviteFriendShareModelDao.class).clone();
        inviteFriendShareModelDaoConfig.initIdentityScope(type);

        labelConfigInfoDaoConfig = daoConfigMap.get(LabelConfigInfoDao.class).clone();
        labelConfigInfoDaoConfig.initIdentityScope(type);

        languageLabelModelsDaoConfig = daoConfigMap.get(LanguageLabelModelsDao.class).clone();
        languageLabelModelsDaoConfig.initIdentityScope(type);

        liveAgreementDaoConfig = daoConfigMap.get(LiveAgreementDao.class).clone();
        liveAgreementDaoConfig.initIdentityScope(type);

        liveAttionRecordDaoConfig = daoConfigMap.get(LiveAttionRecordDao.class).clone();
        liveAttionRecordDaoConfig.initIdentityScope(type);

        liveGameModelDaoConfig = daoConfigMap.get(LiveGameModelDao.class).clone();
        liveGameModelDaoConfig.initIdentityScope(type);

        liveListModelDaoConfig = daoConfigMap.get(LiveListModelDao.class).clone();
        liveListModelDaoConfig.initIdentityScope(type);

        liveNumberModelDaoConfig = daoConfigMap.get(LiveNumberModelDao.class).clone();
        liveNumberModelDaoConfig.initIdentityScope(type);

        liveRedpacInfoDaoConfig = daoConfigMap.get(LiveRedpacInfoDao.class).clone();
        liveRedpacInfoDaoConfig.initIdentityScope(type);

        liveSensitiveWordDaoConfig = daoConfigMap.get(LiveSensitiveWordDao.class).clone();
        liveSensitiveWordDaoConfig.initIdentityScope(type);

        liveSpeakLimitDaoConfig = daoConfigMap.get(LiveSpeakLimitDao.class).clone();
        liveSpeakLimitDaoConfig.initIdentityScope(type);

        messageReSendRecordDaoConfig = daoConfigMap.get(MessageReSendRecordDao.class).clone();
        messageReSendRecordDaoConfig.initIdentityScope(type);

        permissionConfigInfoDaoConfig = daoConfigMap.get(PermissionConfigInfoDao.class).clone();
        permissionConfigInfoDaoConfig.initIdentityScope(type);

        pkOptionDaoConfig = daoConfigMap.get(PkOptionDao.class).clone();
        pkOptionDaoConfig.initIdentityScope(type);

        pkResourceModelDaoConfig = daoConfigMap.get(PkResourceModelDao.class).clone();
        pkResourceModelDaoConfig.initIdentityScope(type);

        popupModelDaoConfig = daoConfigMap.get(PopupModelDao.class).clone();
        popupModelDaoConfig.initIdentityScope(type);

        profileModelDaoConfig = daoConfigMap.get(ProfileModelDao.class).clone();
        profileModelDaoConfig.initIdentityScope(type);

        propModelDaoConfig = daoConfigMap.get(PropModelDao.class).clone();
        propModelDaoConfig.initIdentityScope(type);

        recordFileModelDaoConfig = daoConfigMap.get(RecordFileModelDao.class).clone();
        recordFileModelDaoConfig.initIdentityScope(type);

        roomChatLimitByLevelDaoConfig = daoConfigMap.get(RoomChatLimitByLevelDao.class).clone();
        roomChatLimitByLevelDaoConfig.initIdentityScope(type);

        roomConfigInfoModelDaoConfig = daoConfigMap.get(RoomConfigInfoModelDao.class).clone();
        roomConfigInfoModelDaoConfig.initIdentityScope(type);

        roomEnterTextByLevelDaoConfig = daoConfigMap.get(RoomEnterTextByLevelDao.class).clone();
        roomEnterTextByLevelDaoConfig.initIdentityScope(type);

        searchHistoryModelDaoConfig = daoConfigMap.get(SearchHistoryModelDao.class).clone();
        searchHistoryModelDaoConfig.initIdentityScope(type);

        sendsiveUpdateTimeDaoConfig = daoConfigMap.get(SendsiveUpdateTimeDao.class).clone();
        sendsiveUpdateTimeDaoConfig.initIdentityScope(type);

        systemAnnouncementDaoConfig = daoConfigMap.get(SystemAnnouncementDao.class).clone();
        systemAnnouncementDaoConfig.initIdentityScope(type);

        systemPreloadModelDaoConfig = daoConfigMap.get(SystemPreloadModelDao.class).clone();
        systemPreloadModelDaoConfig.initIdentityScope(type);

        targitLanguageDaoConfig = daoConfigMap.get(TargitLanguageDao.class).clone();
        targitLanguageDaoConfig.initIdentityScope(type);

        thirdWhiteModelDaoConfig = daoConfigMap.get(ThirdWhiteModelDao.class).clone();
        thirdWhiteModelDaoConfig.initIdentityScope(type);

        vCertificationModelDaoConfig = daoConfigMap.get(VCertificationModelDao.class).clone();
        vCertificationModelDaoConfig.initIdentityScope(type);

        videoAttentionHintDaoConfig = daoConfigMap.get(VideoAttentionHintDao.class).clone();
        videoAttentionHintDaoConfig.initIdentityScope(type);

        visitorMessageDaoConfig = daoConfigMap.get(VisitorMessageDao.class).clone();
        visitorMessageDaoConfig.initIdentityScope(type);

        // These configs are keyed by DAO classes from the livegd package, so the map must carry
        // those keys as well. If one is absent, construction fails here, after all the earlier
        // configs have already been cloned.
        liveMonitorReportModelDaoConfig = daoConfigMap.get(LiveMonitorReportModelDao.class).clone();
        liveMonitorReportModelDaoConfig.initIdentityScope(type);
        liveGiftAntiLostModelDaoConfig = daoConfigMap.get(LiveGiftAntiLostModelDao.class).clone();
        liveGiftAntiLostModelDaoConfig.initIdentityScope(type);

        // The OrderInfo DAO config is the last one cloned. Its DAO is built with this session,
        // like most others.
        orderInfoDaoConfig = daoConfigMap.get(OrderInfoDao.class).clone();
        orderInfoDaoConfig.initIdentityScope(type);

        // DAO construction must come after every initIdentityScope call above. greenDAO's
        // AbstractDao reads the identity scope out of its config when constructed, so scoping a
        // config later would leave its DAO without a cache. Each DAO also receives this session
        // while the constructor is still running, so a DAO that called a getter from its own
        // constructor would see null for any DAO built after it.
        chatListModelDao = new ChatListModelDao(chatListModelDaoConfig, this);
        friendApplyModelDao = new FriendApplyModelDao(friendApplyModelDaoConfig, this);
        friendChangeModelDao = new FriendChangeModelDao(friendChangeModelDaoConfig, this);
        friendListModelDao = new FriendListModelDao(friendListModelDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        msgVersionModelDao = new MsgVersionModelDao(msgVersionModelDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        vipServiceUserDao = new VipServiceUserDao(vipServiceUserDaoConfig, this);
        vipUserInfoDao = new VipUserInfoDao(vipUserInfoDaoConfig, this);
        // Each numbered chat DAO is bound to its own cloned config, so its reads and writes use
        // that config's table metadata and cache only.
        chatModel0Dao = new ChatModel0Dao(chatModel0DaoConfig, this);
        chatModel1Dao = new ChatModel1Dao(chatModel1DaoConfig, this);
        chatModel2Dao = new ChatModel2Dao(chatModel2DaoConfig, this);
        chatModel3Dao = new ChatModel3Dao(chatModel3DaoConfig, this);
        chatModel4Dao = new ChatModel4Dao(chatModel4DaoConfig, this);
        chatModel5Dao = new ChatModel5Dao(chatModel5DaoConfig, this);
        chatModel6Dao = new ChatModel6Dao(chatModel6DaoConfig, this);
        chatModel7Dao = new ChatModel7Dao(chatModel7DaoConfig, this);
        chatModel8Dao = new ChatModel8Dao(chatModel8DaoConfig, this);
        chatModel9Dao = new ChatModel9Dao(chatModel9DaoConfig, this);
        multiRidChatModelDao = new MultiRidChatModelDao(multiRidChatModelDaoConfig, this);
        // Group chat DAOs are built in the same string order as their configs; each takes only the
        // config with the matching suffix.
        groupChatModel0Dao = new GroupChatModel0Dao(groupChatModel0DaoConfig, this);
        groupChatModel1Dao = new GroupChatModel1Dao(groupChatModel1DaoConfig, this);
        groupChatModel10Dao = new GroupChatModel10Dao(groupChatModel10DaoConfig, this);
        groupChatModel11Dao = new GroupChatModel11Dao(groupChatModel11DaoConfig, this);
        groupChatModel12Dao = new GroupChatModel12Dao(groupChatModel12DaoConfig, this);
        groupChatModel13Dao = new GroupChatModel13Dao(groupChatModel13DaoConfig, this);
        groupChatModel14Dao = new GroupChatModel14Dao(groupChatModel14DaoConfig, this);
        groupChatModel15Dao = new GroupChatModel15Dao(groupChatModel15DaoConfig, this);
        groupChatModel16Dao = new GroupChatModel16Dao(groupChatModel16DaoConfig, this);
        groupChatModel17Dao = new GroupChatModel17Dao(groupChatModel17DaoConfig, this);
        groupChatModel18Dao = new GroupChatModel18Dao(groupChatModel18DaoConfig, this);
        groupChatModel19Dao = new GroupChatModel19Dao(groupChatModel19DaoConfig, this);
        groupChatModel2Dao = new GroupChatModel2Dao(groupChatModel2DaoConfig, this);
        groupChatModel20Dao = new GroupChatModel20Dao(groupChatModel20DaoConfig, this);
        groupChatModel21Dao = new GroupChatModel21Dao(groupChatModel21DaoConfig, this);
        groupChatModel22Dao = new GroupChatModel22Dao(groupChatModel22DaoConfig, this);
        groupChatModel23Dao = new GroupChatModel23Dao(groupChatModel23DaoConfig, this);
        groupChatModel24Dao = new GroupChatModel24Dao(groupChatModel24DaoConfig, this);
        groupChatModel25Dao = new GroupChatModel25Dao(groupChatModel25DaoConfig, this);
        groupChatModel26Dao = new GroupChatModel26Dao(groupChatModel26DaoConfig, this);
        groupChatModel27Dao = new GroupChatModel27Dao(groupChatModel27DaoConfig, this);
        groupChatModel28Dao = new GroupChatModel28Dao(groupChatModel28DaoConfig, this);
        groupChatModel29Dao = new GroupChatModel29Dao(groupChatModel29DaoConfig, this);
        groupChatModel3Dao = new GroupChatModel3Dao(groupChatModel3DaoConfig, this);
        groupChatModel4Dao = new GroupChatModel4Dao(groupChatModel4DaoConfig, this);
        groupChatModel5Dao = new GroupChatModel5Dao(groupChatModel5DaoConfig, this);
        groupChatModel6Dao = new GroupChatModel6Dao(groupChatModel6DaoConfig, this);
        groupChatModel7Dao = new GroupChatModel7Dao(groupChatModel7DaoConfig, this);
        groupChatModel8Dao = new GroupChatModel8Dao(groupChatModel8DaoConfig, this);
        groupChatModel9Dao = new GroupChatModel9Dao(groupChatModel9DaoConfig, this);
        // Feed and the remaining entity DAOs follow the same pattern of config plus this session.
        feedInfoModelDao = new FeedInfoModelDao(feedInfoModelDaoConfig, this);
        feedMessageModelDao = new FeedMessageModelDao(feedMessageModelDaoConfig, this);
        feedPublishLocalModelDao = new FeedPublishLocalModelDao(feedPublishLocalModelDaoConfig, this);
        attentionMsgRecordDao = new AttentionMsgRecordDao(attentionMsgRecordDaoConfig, this);
        audioMixModelDao = new AudioMixModelDao(audioMixModelDaoConfig, this);
        avatarFrameInfoDao = new AvatarFrameInfoDao(avatarFrameInfoDaoConfig, this);
        bindMobileSwitchModelDao = new BindMobileSwitchModelDao(bindMobileSwitchModelDaoConfig, this);
        chatWordWhiteListDao = new ChatWordWhiteListDao(chatWordWhiteListDaoConfig, this);
        clientReportModelDao = new ClientReportModelDao(clientReportModelDaoConfig, this);
        contactsItemDao = new ContactsItemDao(contactsItemDaoConfig, this);
        countryModelDao = new CountryModelDao(countryModelDaoConfig, this);
        followHintRecordDao = new FollowHintRecordDao(followHintRecordDaoConfig, this);
        forbidenModelDao = new ForbidenModelDao(forbidenModelDaoConfig, this);
        gameSourceInfoDao = new GameSourceInfoDao(gameSourceInfoDaoConfig, this);
        gameVersionInfoDao = new GameVersionInfoDao(gameVersionInfoDaoConfig, this);
        giftCacheModelDao = new GiftCacheModelDao(giftCacheModelDaoConfig, this);
        giftDbInfoDao = new GiftDbInfoDao(giftDbInfoDaoConfig, this);
        guardianResourceConfigsDao = new GuardianResourceConfigsDao(guardianResourceConfigsDaoConfig, this);
        inviteFriendShareModelDao = new InviteFriendShareModelDao(inviteFriendShareModelDaoConfig, this);
        labelConfigInfoDao = new LabelConfigInfoDao(labelConfigInfoDaoConfig, this);
        languageLabelModelsDao = new LanguageLabelModelsDao(languageLabelModelsDaoConfig, this);
        liveAgreementDao = new LiveAgreementDao(liveAgreementDaoConfig, this);
        liveAttionRecordDao = new LiveAttionRecordDao(liveAttionRecordDaoConfig, this);
        liveGameModelDao = new LiveGameModelDao(liveGameModelDaoConfig, this);
        liveListModelDao = new LiveListModelDao(liveListModelDaoConfig, this);
        liveNumberModelDao = new LiveNumberModelDao(liveNumberModelDaoConfig, this);
        liveRedpacInfoDao = new LiveRedpacInfoDao(liveRedpacInfoDaoConfig, this);
        liveSensitiveWordDao = new LiveSensitiveWordDao(liveSensitiveWordDaoConfig, this);
        liveSpeakLimitDao = new LiveSpeakLimitDao(liveSpeakLimitDaoConfig, this);
        messageReSendRecordDao = new MessageReSendRecordDao(messageReSendRecordDaoConfig, this);
        permissionConfigInfoDao = new PermissionConfigInfoDao(permissionConfigInfoDaoConfig, this);
        pkOptionDao = new PkOptionDao(pkOptionDaoConfig, this);
        pkResourceModelDao = new PkResourceModelDao(pkResourceModelDaoConfig, this);
        popupModelDao = new PopupModelDao(popupModelDaoConfig, this);
        profileModelDao = new ProfileModelDao(profileModelDaoConfig, this);
        propModelDao = new PropModelDao(propModelDaoConfig, this);
        recordFileModelDao = new RecordFileModelDao(recordFileModelDaoConfig, this);
        roomChatLimitByLevelDao = new RoomChatLimitByLevelDao(roomChatLimitByLevelDaoConfig, this);
        roomConfigInfoModelDao = new RoomConfigInfoModelDao(roomConfigInfoModelDaoConfig, this);
        roomEnterTextByLevelDao = new RoomEnterTextByLevelDao(roomEnterTextByLevelDaoConfig, this);
        searchHistoryModelDao = new SearchHistoryModelDao(searchHistoryModelDaoConfig, this);
        sendsiveUpdateTimeDao = new SendsiveUpdateTimeDao(sendsiveUpdateTimeDaoConfig, this);
        systemAnnouncementDao = new SystemAnnouncementDao(systemAnnouncementDaoConfig, this);
        systemPreloadModelDao = new SystemPreloadModelDao(systemPreloadModelDaoConfig, this);
        targitLanguageDao = new TargitLanguageDao(targitLanguageDaoConfig, this);
        thirdWhiteModelDao = new ThirdWhiteModelDao(thirdWhiteModelDaoConfig, this);
        vCertificationModelDao = new VCertificationModelDao(vCertificationModelDaoConfig, this);
        videoAttentionHintDao = new VideoAttentionHintDao(videoAttentionHintDaoConfig, this);
        visitorMessageDao = new VisitorMessageDao(visitorMessageDaoConfig, this);
        // These two DAOs are handed only their config and not this session. The config they
        // receive still carries this session's identity scope, and clear() still empties it.
        liveMonitorReportModelDao = new LiveMonitorReportModelDao(liveMonitorReportModelDaoConfig);
        liveGiftAntiLostModelDao = new LiveGiftAntiLostModelDao(liveGiftAntiLostModelDaoConfig);
        // OrderInfoDao goes back to the two-argument form and receives this session.
        orderInfoDao = new OrderInfoDao(orderInfoDaoConfig, this);

        // registerDao maps each entity class to its DAO in the base session. Generic calls such as
        // insert(entity) or load(Class, key) look the DAO up by class and throw if none is
        // registered, so an entity class left out here would fail there even though its getter
        // works. The lookup uses the object's exact runtime class. Registration order does not
        // matter, but registering the same class twice keeps only the later DAO.
        registerDao(ChatListModel.class, chatListModelDao);
        registerDao(FriendApplyModel.class, friendApplyModelDao);
        registerDao(FriendChangeModel.class, friendChangeModelDao);
        registerDao(FriendListModel.class, friendListModelDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(MsgVersionModel.class, msgVersionModelDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(VipServiceUser.class, vipServiceUserDao);
        registerDao(VipUserInfo.class, vipUserInfoDao);
        // Each chat model class is registered separately. Passing a ChatModel2 object to the
        // session's generic insert therefore writes through chatModel2Dao, not any other numbered
        // DAO.
        registerDao(ChatModel0.class, chatModel0Dao);
        registerDao(ChatModel1.class, chatModel1Dao);
        registerDao(ChatModel2.class, chatModel2Dao);
        registerDao(ChatModel3.class, chatModel3Dao);
        registerDao(ChatModel4.class, chatModel4Dao);
        registerDao(ChatModel5.class, chatModel5Dao);
        registerDao(ChatModel6.class, chatModel6Dao);
        registerDao(ChatModel7.class, chatModel7Dao);
        registerDao(ChatModel8.class, chatModel8Dao);
        registerDao(ChatModel9.class, chatModel9Dao);
        // MultiRidChatModel is registered under its own class, so generic session calls route its
        // objects to multiRidChatModelDao rather than to a numbered chat DAO.
        registerDao(MultiRidChatModel.class, multiRidChatModelDao);
        // Group chat classes are registered in the same string order; each entity class is paired
        // with the DAO whose suffix matches.
        registerDao(GroupChatModel0.class, groupChatModel0Dao);
        registerDao(GroupChatModel1.class, groupChatModel1Dao);
        registerDao(GroupChatModel10.class, groupChatModel10Dao);
        registerDao(GroupChatModel11.class, groupChatModel11Dao);
        registerDao(GroupChatModel12.class, groupChatModel12Dao);
        registerDao(GroupChatModel13.class, groupChatModel13Dao);
        registerDao(GroupChatModel14.class, groupChatModel14Dao);
        registerDao(GroupChatModel15.class, groupChatModel15Dao);
        registerDao(GroupChatModel16.class, groupChatModel16Dao);
        registerDao(GroupChatModel17.class, groupChatModel17Dao);
        registerDao(GroupChatModel18.class, groupChatModel18Dao);
        registerDao(GroupChatModel19.class, groupChatModel19Dao);
        registerDao(GroupChatModel2.class, groupChatModel2Dao);
        registerDao(GroupChatModel20.class, groupChatModel20Dao);
        registerDao(GroupChatModel21.class, groupChatModel21Dao);
        registerDao(GroupChatModel22.class, groupChatModel22Dao);
        registerDao(GroupChatModel23.class, groupChatModel23Dao);
        registerDao(GroupChatModel24.class, groupChatModel24Dao);
        registerDao(GroupChatModel25.class, groupChatModel25Dao);
        registerDao(GroupChatModel26.class, groupChatModel26Dao);
        registerDao(GroupChatModel27.class, groupChatModel27Dao);
        registerDao(GroupChatModel28.class, groupChatModel28Dao);
        registerDao(GroupChatModel29.class, groupChatModel29Dao);
        registerDao(GroupChatModel3.class, groupChatModel3Dao);
        registerDao(GroupChatModel4.class, groupChatModel4Dao);
        registerDao(GroupChatModel5.class, groupChatModel5Dao);
        registerDao(GroupChatModel6.class, groupChatModel6Dao);
        registerDao(GroupChatModel7.class, groupChatModel7Dao);
        registerDao(GroupChatModel8.class, groupChatModel8Dao);
        registerDao(GroupChatModel9.class, groupChatModel9Dao);
        // Feed classes and the remaining entity classes are registered one to one with the DAOs
        // built above.
        registerDao(FeedInfoModel.class, feedInfoModelDao);
        registerDao(FeedMessageModel.class, feedMessageModelDao);
        registerDao(FeedPublishLocalModel.class, feedPublishLocalModelDao);
        registerDao(AttentionMsgRecord.class, attentionMsgRecordDao);
        registerDao(AudioMixModel.class, audioMixModelDao);
        registerDao(AvatarFrameInfo.class, avatarFrameInfoDao);
        registerDao(BindMobileSwitchModel.class, bindMobileSwitchModelDao);
        registerDao(ChatWordWhiteList.class, chatWordWhiteListDao);
        registerDao(ClientReportModel.class, clientReportModelDao);
        registerDao(ContactsItem.class, contactsItemDao);
        registerDao(CountryModel.class, countryModelDao);
        registerDao(FollowHintRecord.class, followHintRecordDao);
        registerDao(ForbidenModel.class, forbidenModelDao);
        registerDao(GameSourceInfo.class, gameSourceInfoDao);
        registerDao(GameVersionInfo.class, gameVersionInfoDao);
        registerDao(GiftCacheModel.class, giftCacheModelDao);
        registerDao(GiftDbInfo.class, giftDbInfoDao);
        registerDao(GuardianResourceConfigs.class, guardianResourceConfigsDao);
        registerDao(InviteFriendShareModel.class, inviteFriendShareModelDao);
        registerDao(LabelConfigInfo.class, labelConfigInfoDao);
        registerDao(LanguageLabelModels.class, languageLabelModelsDao);
        registerDao(LiveAgreement.class, liveAgreementDao);
        registerDao(LiveAttionRecord.class, liveAttionRecordDao);
        registerDao(LiveGameModel.class, liveGameModelDao);
        registerDao(LiveListModel.class, liveListModelDao);
        registerDao(LiveNumberModel.class, liveNumberModelDao);
        registerDao(LiveRedpacInfo.class, liveRedpacInfoDao);
        registerDao(LiveSensitiveWord.class, liveSensitiveWordDao);
        registerDao(LiveSpeakLimit.class, liveSpeakLimitDao);
        registerDao(MessageReSendRecord.class, messageReSendRecordDao);
        registerDao(PermissionConfigInfo.class, permissionConfigInfoDao);
        registerDao(PkOption.class, pkOptionDao);
        registerDao(PkResourceModel.class, pkResourceModelDao);
        registerDao(PopupModel.class, popupModelDao);
        registerDao(ProfileModel.class, profileModelDao);
        registerDao(PropModel.class, propModelDao);
        registerDao(RecordFileModel.class, recordFileModelDao);
        registerDao(RoomChatLimitByLevel.class, roomChatLimitByLevelDao);
        registerDao(RoomConfigInfoModel.class, roomConfigInfoModelDao);
        registerDao(RoomEnterTextByLevel.class, roomEnterTextByLevelDao);
        registerDao(SearchHistoryModel.class, searchHistoryModelDao);
        registerDao(SendsiveUpdateTime.class, sendsiveUpdateTimeDao);
        registerDao(SystemAnnouncement.class, systemAnnouncementDao);
        registerDao(SystemPreloadModel.class, systemPreloadModelDao);
        registerDao(TargitLanguage.class, targitLanguageDao);
        registerDao(ThirdWhiteModel.class, thirdWhiteModelDao);
        registerDao(VCertificationModel.class, vCertificationModelDao);
        registerDao(VideoAttentionHint.class, videoAttentionHintDao);
        registerDao(VisitorMessage.class, visitorMessageDao);
        // The two livegd DAOs are registered like the rest. Generic session calls for their entity
        // classes reach them even though they were built without a session reference.
        registerDao(LiveMonitorReportModel.class, liveMonitorReportModelDao);
        registerDao(LiveGiftAntiLostModel.class, liveGiftAntiLostModelDao);
        // The OrderInfo class comes from a package other than the rest of the model classes, but
        // it is registered in the same way as every other entity class.
        registerDao(OrderInfo.class, orderInfoDao);
    }
    
    /**
     * Empties the identity cache of every config field, so later loads read fresh objects from the
     * database instead of returning earlier instances. Stored rows are untouched, and objects
     * callers already hold stay usable but are no longer the cached copy. Under None scope the
     * configs hold no cache, so each call does nothing. Example: two loads of FriendListModel key
     * 7 return one object; after clear() a third load returns a new one built from the stored row.
     */
    public void clear() {
        chatListModelDaoConfig.clearIdentityScope();
        friendApplyModelDaoConfig.clearIdentityScope();
        friendChangeModelDaoConfig.clearIdentityScope();
        friendListModelDaoConfig.clearIdentityScope();
        groupInfoDaoConfig.clearIdentityScope();
        msgVersionModelDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        vipServiceUserDaoConfig.clearIdentityScope();
        vipUserInfoDaoConfig.clearIdentityScope();
        // The numbered chat model caches are cleared one by one because each DAO owns a separate
        // cache; clearing one does not affect another.
        chatModel0DaoConfig.clearIdentityScope();
        chatModel1DaoConfig.clearIdentityScope();
        chatModel2DaoConfig.clearIdentityScope();
        chatModel3DaoConfig.clearIdentityScope();
        chatModel4DaoConfig.clearIdentityScope();
        chatModel5DaoConfig.clearIdentityScope();
        chatModel6DaoConfig.clearIdentityScope();
        chatModel7DaoConfig.clearIdentityScope();
        chatModel8DaoConfig.clearIdentityScope();
        chatModel9DaoConfig.clearIdentityScope();
        multiRidChatModelDaoConfig.clearIdentityScope();
        // Group chat caches are cleared in the same string order as they were created; the order
        // has no effect on the outcome.
        groupChatModel0DaoConfig.clearIdentityScope();
        groupChatModel1DaoConfig.clearIdentityScope();
        groupChatModel10DaoConfig.clearIdentityScope();
        groupChatModel11DaoConfig.clearIdentityScope();
        groupChatModel12DaoConfig.clearIdentityScope();
        groupChatModel13DaoConfig.clearIdentityScope();
        groupChatModel14DaoConfig.clearIdentityScope();
        groupChatModel15DaoConfig.clearIdentityScope();
        groupChatModel16DaoConfig.clearIdentityScope();
        groupChatModel17DaoConfig.clearIdentityScope();
        groupChatModel18DaoConfig.clearIdentityScope();
        groupChatModel19DaoConfig.clearIdentityScope();
        groupChatModel2DaoConfig.clearIdentityScope();
        groupChatModel20DaoConfig.clearIdentityScope();
        groupChatModel21DaoConfig.clearIdentityScope();
        groupChatModel22DaoConfig.clearIdentityScope();
        groupChatModel23DaoConfig.clearIdentityScope();
        groupChatModel24DaoConfig.clearIdentityScope();
        groupChatModel25DaoConfig.clearIdentityScope();
        groupChatModel26DaoConfig.clearIdentityScope();
        groupChatModel27DaoConfig.clearIdentityScope();
        groupChatModel28DaoConfig.clearIdentityScope();
        groupChatModel29DaoConfig.clearIdentityScope();
        groupChatModel3DaoConfig.clearIdentityScope();
        groupChatModel4DaoConfig.clearIdentityScope();
        groupChatModel5DaoConfig.clearIdentityScope();
        groupChatModel6DaoConfig.clearIdentityScope();
        groupChatModel7DaoConfig.clearIdentityScope();
        groupChatModel8DaoConfig.clearIdentityScope();
        groupChatModel9DaoConfig.clearIdentityScope();
        // Feed and the remaining entity caches are cleared the same way, keeping clear() in step
        // with the constructor's list of configs.
        feedInfoModelDaoConfig.clearIdentityScope();
        feedMessageModelDaoConfig.clearIdentityScope();
        feedPublishLocalModelDaoConfig.clearIdentityScope();
        attentionMsgRecordDaoConfig.clearIdentityScope();
        audioMixModelDaoConfig.clearIdentityScope();
        avatarFrameInfoDaoConfig.clearIdentityScope();
        bindMobileSwitchModelDaoConfig.clearIdentityScope();
        chatWordWhiteListDaoConfig.clearIdentityScope();
        clientReportModelDaoConfig.clearIdentityScope();
        contactsItemDaoConfig.clearIdentityScope();
        countryModelDaoConfig.clearIdentityScope();
        followHintRecordDaoConfig.clearIdentityScope();
        forbidenModelDaoConfig.clearIdentityScope();
        gameSourceInfoDaoConfig.clearIdentityScope();
        gameVersionInfoDaoConfig.clearIdentityScope();
        giftCacheModelDaoConfig.clearIdentityScope();
        giftDbInfoDaoConfig.clearIdentityScope();
        guardianResourceConfigsDaoConfig.clearIdentityScope();
        inviteFriendShareModelDaoConfig.clearIdentityScope();
        labelConfigInfoDaoConfig.clearIdentityScope();
        languageLabelModelsDaoConfig.clearIdentityScope();
        liveAgreementDaoConfig.clearIdentityScope();
        liveAttionRecordDaoConfig.clearIdentityScope();
        liveGameModelDaoConfig.clearIdentityScope();
        liveListModelDaoConfig.clearIdentityScope();
        liveNumberModelDaoConfig.clearIdentityScope();
        liveRedpacInfoDaoConfig.clearIdentityScope();
        liveSensitiveWordDaoConfig.clearIdentityScope();
        liveSpeakLimitDaoConfig.clearIdentityScope();
        messageReSendRecordDaoConfig.clearIdentityScope();
        permissionConfigInfoDaoConfig.clearIdentityScope();
        pkOptionDaoConfig.clearIdentityScope();
        pkResourceModelDaoConfig.clearIdentityScope();
        popupModelDaoConfig.clearIdentityScope();
        profileModelDaoConfig.clearIdentityScope();
        propModelDaoConfig.clearIdentityScope();
        recordFileModelDaoConfig.clearIdentityScope();
        roomChatLimitByLevelDaoConfig.clearIdentityScope();
        roomConfigInfoModelDaoConfig.clearIdentityScope();
        roomEnterTextByLevelDaoConfig.clearIdentityScope();
        searchHistoryModelDaoConfig.clearIdentityScope();
        sendsiveUpdateTimeDaoConfig.clearIdentityScope();
        systemAnnouncementDaoConfig.clearIdentityScope();
        systemPreloadModelDaoConfig.clearIdentityScope();
        targitLanguageDaoConfig.clearIdentityScope();
        thirdWhiteModelDaoConfig.clearIdentityScope();
        vCertificationModelDaoConfig.clearIdentityScope();
        videoAttentionHintDaoConfig.clearIdentityScope();
        visitorMessageDaoConfig.clearIdentityScope();
        // The livegd configs are cleared here too. A config added to the constructor but left out
        // of this list would keep stale cached objects after clear().
        liveMonitorReportModelDaoConfig.clearIdentityScope();
        liveGiftAntiLostModelDaoConfig.clearIdentityScope();
        orderInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Hands out the DAO registered for ChatListModel. Calls through it and the session's generic
     * ChatListModel calls share one identity cache.
     */
    public ChatListModelDao getChatListModelDao() {
        return chatListModelDao;
    }

    /**
     * Same instance on every call. Under Session scope, FriendApplyModel objects it loads stay
     * cached until clear() runs.
     */
    public FriendApplyModelDao getFriendApplyModelDao() {
        return friendApplyModelDao;
    }

    /**
     * Returns the DAO built on the cloned FriendChangeModel config, which holds this session's
     * cache for that type.
     */
    public FriendChangeModelDao getFriendChangeModelDao() {
        return friendChangeModelDao;
    }

    /**
     * FriendListModel reads through this DAO and through the session's generic load share one
     * cache, because both reach this one object.
     */
    public FriendListModelDao getFriendListModelDao() {
        return friendListModelDao;
    }

    /**
     * Returns the GroupInfo DAO. Its cache is separate from the group chat DAOs' caches.
     */
    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    /**
     * Returns the DAO registered for MsgVersionModel. The field is final, so no later call can
     * swap it.
     */
    public MsgVersionModelDao getMsgVersionModelDao() {
        return msgVersionModelDao;
    }

    /**
     * UserInfo DAO bound to this session's UserInfo config. Another session made from the same map
     * has its own DAO and cache.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    /**
     * Returns the DAO for VipServiceUser. Its identity cache is reset only by clear().
     */
    public VipServiceUserDao getVipServiceUserDao() {
        return vipServiceUserDao;
    }

    /**
     * Returns the VipUserInfo DAO; it is a different DAO and cache from the VipServiceUser one
     * above.
     */
    public VipUserInfoDao getVipUserInfoDao() {
        return vipUserInfoDao;
    }

    /**
     * First of the numbered chat DAOs. Picking the right number is up to the caller, since each
     * number maps to its own DAO and cache.
     */
    public ChatModel0Dao getChatModel0Dao() {
        return chatModel0Dao;
    }

    /**
     * Returns the ChatModel1 DAO. Objects it caches are not shared with the other numbered chat
     * DAOs.
     */
    public ChatModel1Dao getChatModel1Dao() {
        return chatModel1Dao;
    }

    /**
     * Returns the ChatModel2 DAO, built on its own cloned config.
     */
    public ChatModel2Dao getChatModel2Dao() {
        return chatModel2Dao;
    }

    /**
     * Returns the ChatModel3 DAO, the same one the session's generic calls use for ChatModel3
     * objects.
     */
    public ChatModel3Dao getChatModel3Dao() {
        return chatModel3Dao;
    }

    /**
     * Returns the ChatModel4 DAO; it keeps its own identity cache until clear().
     */
    public ChatModel4Dao getChatModel4Dao() {
        return chatModel4Dao;
    }

    /**
     * Returns the ChatModel5 DAO, the same instance for the whole session.
     */
    public ChatModel5Dao getChatModel5Dao() {
        return chatModel5Dao;
    }

    /**
     * Returns the ChatModel6 DAO, registered under the ChatModel6 class.
     */
    public ChatModel6Dao getChatModel6Dao() {
        return chatModel6Dao;
    }

    /**
     * Returns the ChatModel7 DAO, bound to this session's cloned ChatModel7 config.
     */
    public ChatModel7Dao getChatModel7Dao() {
        return chatModel7Dao;
    }

    /**
     * Returns the ChatModel8 DAO; its cache is separate from the ChatModel7 and ChatModel9 ones.
     */
    public ChatModel8Dao getChatModel8Dao() {
        return chatModel8Dao;
    }

    /**
     * Returns the ChatModel9 DAO, the last of the numbered chat DAOs.
     */
    public ChatModel9Dao getChatModel9Dao() {
        return chatModel9Dao;
    }

    /**
     * Returns the MultiRidChatModel DAO, which is separate from the numbered chat DAOs and has its
     * own cache.
     */
    public MultiRidChatModelDao getMultiRidChatModelDao() {
        return multiRidChatModelDao;
    }

    /**
     * First of the group chat DAOs. The getters follow the same string order of suffixes used in
     * the constructor.
     */
    public GroupChatModel0Dao getGroupChatModel0Dao() {
        return groupChatModel0Dao;
    }

    /**
     * Returns the GroupChatModel1 DAO, bound to its own cloned config.
     */
    public GroupChatModel1Dao getGroupChatModel1Dao() {
        return groupChatModel1Dao;
    }

    /**
     * Returns the GroupChatModel10 DAO. It sits here because of string ordering, not because of
     * any link to GroupChatModel1.
     */
    public GroupChatModel10Dao getGroupChatModel10Dao() {
        return groupChatModel10Dao;
    }

    /**
     * Returns the GroupChatModel11 DAO, registered under the GroupChatModel11 class.
     */
    public GroupChatModel11Dao getGroupChatModel11Dao() {
        return groupChatModel11Dao;
    }

    /**
     * Returns the GroupChatModel12 DAO, with its own identity cache.
     */
    public GroupChatModel12Dao getGroupChatModel12Dao() {
        return groupChatModel12Dao;
    }

    /**
     * Returns the GroupChatModel13 DAO, the same instance on every call.
     */
    public GroupChatModel13Dao getGroupChatModel13Dao() {
        return groupChatModel13Dao;
    }

    /**
     * Returns the GroupChatModel14 DAO, bound to this session's cloned config.
     */
    public GroupChatModel14Dao getGroupChatModel14Dao() {
        return groupChatModel14Dao;
    }

    /**
     * Returns the GroupChatModel15 DAO, the one generic session calls use for GroupChatModel15
     * objects.
     */
    public GroupChatModel15Dao getGroupChatModel15Dao() {
        return groupChatModel15Dao;
    }

    /**
     * Returns the GroupChatModel16 DAO; its cache is reset by clear().
     */
    public GroupChatModel16Dao getGroupChatModel16Dao() {
        return groupChatModel16Dao;
    }

    /**
     * Returns the GroupChatModel17 DAO, separate from its neighbours in cache and config.
     */
    public GroupChatModel17Dao getGroupChatModel17Dao() {
        return groupChatModel17Dao;
    }

    /**
     * Returns the GroupChatModel18 DAO, registered under its matching entity class.
     */
    public GroupChatModel18Dao getGroupChatModel18Dao() {
        return groupChatModel18Dao;
    }

    /**
     * Returns the GroupChatModel19 DAO, the last of the 1x group in string order.
     */
    public GroupChatModel19Dao getGroupChatModel19Dao() {
        return groupChatModel19Dao;
    }

    /**
     * Returns the GroupChatModel2 DAO, placed after the 1x group by string ordering.
     */
    public GroupChatModel2Dao getGroupChatModel2Dao() {
        return groupChatModel2Dao;
    }

    /**
     * Returns the GroupChatModel20 DAO, bound to its own cloned config.
     */
    public GroupChatModel20Dao getGroupChatModel20Dao() {
        return groupChatModel20Dao;
    }

    /**
     * Returns the GroupChatModel21 DAO, the same instance for the session's whole life.
     */
    public GroupChatModel21Dao getGroupChatModel21Dao() {
        return groupChatModel21Dao;
    }

    /**
     * Returns the GroupChatModel22 DAO, with its own identity cache.
     */
    public GroupChatModel22Dao getGroupChatModel22Dao() {
        return groupChatModel22Dao;
    }

    /**
     * Returns the GroupChatModel23 DAO, registered under the GroupChatModel23 class.
     */
    public GroupChatModel23Dao getGroupChatModel23Dao() {
        return groupChatModel23Dao;
    }

    /**
     * Returns the GroupChatModel24 DAO; its cache is emptied by clear().
     */
    public GroupChatModel24Dao getGroupChatModel24Dao() {
        return groupChatModel24Dao;
    }

    /**
     * Returns the GroupChatModel25 DAO, built on this session's cloned config.
     */
    public GroupChatModel25Dao getGroupChatModel25Dao() {
        return groupChatModel25Dao;
    }

    /**
     * Returns the GroupChatModel26 DAO, the one used by generic session calls for that class.
     */
    public GroupChatModel26Dao getGroupChatModel26Dao() {
        return groupChatModel26Dao;
    }

    /**
     * Returns the GroupChatModel27 DAO, which shares no cache with the other group chat DAOs.
     */
    public GroupChatModel27Dao getGroupChatModel27Dao() {
        return groupChatModel27Dao;
    }

    /**
     * Returns the GroupChatModel28 DAO, fixed at construction.
     */
    public GroupChatModel28Dao getGroupChatModel28Dao() {
        return groupChatModel28Dao;
    }

    /**
     * Returns the GroupChatModel29 DAO, the highest group chat suffix built here.
     */
    public GroupChatModel29Dao getGroupChatModel29Dao() {
        return groupChatModel29Dao;
    }

    /**
     * Returns the GroupChatModel3 DAO, placed after 29 by string ordering.
     */
    public GroupChatModel3Dao getGroupChatModel3Dao() {
        return groupChatModel3Dao;
    }

    /**
     * Returns the GroupChatModel4 DAO, bound to its own cloned config.
     */
    public GroupChatModel4Dao getGroupChatModel4Dao() {
        return groupChatModel4Dao;
    }

    /**
     * Returns the GroupChatModel5 DAO, registered under its matching class.
     */
    public GroupChatModel5Dao getGroupChatModel5Dao() {
        return groupChatModel5Dao;
    }

    /**
     * Returns the GroupChatModel6 DAO, with its own identity cache.
     */
    public GroupChatModel6Dao getGroupChatModel6Dao() {
        return groupChatModel6Dao;
    }

    /**
     * Returns the GroupChatModel7 DAO, the same instance on every call.
     */
    public GroupChatModel7Dao getGroupChatModel7Dao() {
        return groupChatModel7Dao;
    }

    /**
     * Returns the GroupChatModel8 DAO; clear() resets its cache.
     */
    public GroupChatModel8Dao getGroupChatModel8Dao() {
        return groupChatModel8Dao;
    }

    /**
     * Returns the GroupChatModel9 DAO, the last group chat getter.
     */
    public GroupChatModel9Dao getGroupChatModel9Dao() {
        return groupChatModel9Dao;
    }

    /**
     * Returns the FeedInfoModel DAO. Its cache is independent of the feed message and local
     * publish DAOs.
     */
    public FeedInfoModelDao getFeedInfoModelDao() {
        return feedInfoModelDao;
    }

    /**
     * Returns the FeedMessageModel DAO, registered under the FeedMessageModel class.
     */
    public FeedMessageModelDao getFeedMessageModelDao() {
        return feedMessageModelDao;
    }

    /**
     * Returns the FeedPublishLocalModel DAO, built on this session's cloned config.
     */
    public FeedPublishLocalModelDao getFeedPublishLocalModelDao() {
        return feedPublishLocalModelDao;
    }

    /**
     * Returns the AttentionMsgRecord DAO, the same one generic session calls use for that class.
     */
    public AttentionMsgRecordDao getAttentionMsgRecordDao() {
        return attentionMsgRecordDao;
    }

    /**
     * Returns the AudioMixModel DAO, fixed for the session's whole life.
     */
    public AudioMixModelDao getAudioMixModelDao() {
        return audioMixModelDao;
    }

    /**
     * Returns the AvatarFrameInfo DAO, with its own identity cache.
     */
    public AvatarFrameInfoDao getAvatarFrameInfoDao() {
        return avatarFrameInfoDao;
    }

    /**
     * Returns the BindMobileSwitchModel DAO, bound to its cloned config.
     */
    public BindMobileSwitchModelDao getBindMobileSwitchModelDao() {
        return bindMobileSwitchModelDao;
    }

    /**
     * Returns the ChatWordWhiteList DAO; its cache is emptied by clear().
     */
    public ChatWordWhiteListDao getChatWordWhiteListDao() {
        return chatWordWhiteListDao;
    }

    /**
     * Returns the ClientReportModel DAO, registered under its entity class.
     */
    public ClientReportModelDao getClientReportModelDao() {
        return clientReportModelDao;
    }

    /**
     * Returns the ContactsItem DAO, the same instance on every call.
     */
    public ContactsItemDao getContactsItemDao() {
        return contactsItemDao;
    }

    /**
     * Returns the CountryModel DAO, built on this session's cloned config.
     */
    public CountryModelDao getCountryModelDao() {
        return countryModelDao;
    }

    /**
     * Returns the FollowHintRecord DAO, separate in cache from the other record DAOs.
     */
    public FollowHintRecordDao getFollowHintRecordDao() {
        return followHintRecordDao;
    }

    /**
     * Returns the ForbidenModel DAO under the class name as it stands.
     */
    public ForbidenModelDao getForbidenModelDao() {
        return forbidenModelDao;
    }

    /**
     * Returns the GameSourceInfo DAO, with its own identity cache.
     */
    public GameSourceInfoDao getGameSourceInfoDao() {
        return gameSourceInfoDao;
    }

    /**
     * Returns the GameVersionInfo DAO, distinct from the GameSourceInfo DAO.
     */
    public GameVersionInfoDao getGameVersionInfoDao() {
        return gameVersionInfoDao;
    }

    /**
     * Returns the GiftCacheModel DAO, registered under the GiftCacheModel class.
     */
    public GiftCacheModelDao getGiftCacheModelDao() {
        return giftCacheModelDao;
    }

    /**
     * Returns the GiftDbInfo DAO, a separate DAO and cache from GiftCacheModel's.
     */
    public GiftDbInfoDao getGiftDbInfoDao() {
        return giftDbInfoDao;
    }

    /**
     * Returns the GuardianResourceConfigs DAO, bound to its own cloned config.
     */
    public GuardianResourceConfigsDao getGuardianResourceConfigsDao() {
        return guardianResourceConfigsDao;
    }

    /**
     * Returns the InviteFriendShareModel DAO, fixed at construction.
     */
    public InviteFriendShareModelDao getInviteFriendShareModelDao() {
        return inviteFriendShareModelDao;
    }

    /**
     * Returns the LabelConfigInfo DAO; clear() resets its cache.
     */
    public LabelConfigInfoDao getLabelConfigInfoDao() {
        return labelConfigInfoDao;
    }

    /**
     * Returns the LanguageLabelModels DAO, the one generic session calls use for that class.
     */
    public LanguageLabelModelsDao getLanguageLabelModelsDao() {
        return languageLabelModelsDao;
    }

    /**
     * Returns the LiveAgreement DAO, with its own identity cache.
     */
    public LiveAgreementDao getLiveAgreementDao() {
        return liveAgreementDao;
    }

    /**
     * Returns the LiveAttionRecord DAO under the class name as it stands.
     */
    public LiveAttionRecordDao getLiveAttionRecordDao() {
        return liveAttionRecordDao;
    }

    /**
     * Returns the LiveGameModel DAO, built on this session's cloned config.
     */
    public LiveGameModelDao getLiveGameModelDao() {
        return liveGameModelDao;
    }

    /**
     * Returns the LiveListModel DAO, registered under its matching class.
     */
    public LiveListModelDao getLiveListModelDao() {
        return liveListModelDao;
    }

    /**
     * Returns the LiveNumberModel DAO, the same instance on every call.
     */
    public LiveNumberModelDao getLiveNumberModelDao() {
        return liveNumberModelDao;
    }

    /**
     * Returns the LiveRedpacInfo DAO, bound to its cloned config.
     */
    public LiveRedpacInfoDao getLiveRedpacInfoDao() {
        return liveRedpacInfoDao;
    }

    /**
     * Returns the LiveSensitiveWord DAO, separate in cache from ChatWordWhiteList's.
     */
    public LiveSensitiveWordDao getLiveSensitiveWordDao() {
        return liveSensitiveWordDao;
    }

    /**
     * Returns the LiveSpeakLimit DAO; its cache is emptied by clear().
     */
    public LiveSpeakLimitDao getLiveSpeakLimitDao() {
        return liveSpeakLimitDao;
    }

    /**
     * Returns the MessageReSendRecord DAO, registered under its entity class.
     */
    public MessageReSendRecordDao getMessageReSendRecordDao() {
        return messageReSendRecordDao;
    }

    /**
     * Returns the PermissionConfigInfo DAO, fixed for the session's whole life.
     */
    public PermissionConfigInfoDao getPermissionConfigInfoDao() {
        return permissionConfigInfoDao;
    }

    /**
     * Returns the PkOption DAO, with its own identity cache.
     */
    public PkOptionDao getPkOptionDao() {
        return pkOptionDao;
    }

    /**
     * Returns the PkResourceModel DAO, distinct from the PkOption DAO.
     */
    public PkResourceModelDao getPkResourceModelDao() {
        return pkResourceModelDao;
    }

    /**
     * Returns the PopupModel DAO, built on this session's cloned config.
     */
    public PopupModelDao getPopupModelDao() {
        return popupModelDao;
    }

    /**
     * Returns the ProfileModel DAO, the one generic session calls use for ProfileModel objects.
     */
    public ProfileModelDao getProfileModelDao() {
        return profileModelDao;
    }

    /**
     * Returns the PropModel DAO, the same instance on every call.
     */
    public PropModelDao getPropModelDao() {
        return propModelDao;
    }

    /**
     * Returns the RecordFileModel DAO; clear() resets its cache.
     */
    public RecordFileModelDao getRecordFileModelDao() {
        return recordFileModelDao;
    }

    /**
     * Returns the RoomChatLimitByLevel DAO, bound to its cloned config.
     */
    public RoomChatLimitByLevelDao getRoomChatLimitByLevelDao() {
        return roomChatLimitByLevelDao;
    }

    /**
     * Returns the RoomConfigInfoModel DAO, registered under its matching class.
     */
    public RoomConfigInfoModelDao getRoomConfigInfoModelDao() {
        return roomConfigInfoModelDao;
    }

    /**
     * Returns the RoomEnterTextByLevel DAO, with its own identity cache.
     */
    public RoomEnterTextByLevelDao getRoomEnterTextByLevelDao() {
        return roomEnterTextByLevelDao;
    }

    /**
     * Returns the SearchHistoryModel DAO, fixed at construction.
     */
    public SearchHistoryModelDao getSearchHistoryModelDao() {
        return searchHistoryModelDao;
    }

    /**
     * Returns the SendsiveUpdateTime DAO under the class name as it stands.
     */
    public SendsiveUpdateTimeDao getSendsiveUpdateTimeDao() {
        return sendsiveUpdateTimeDao;
    }

    /**
     * Returns the SystemAnnouncement DAO, built on this session's cloned config.
     */
    public SystemAnnouncementDao getSystemAnnouncementDao() {
        return systemAnnouncementDao;
    }

    /**
     * Returns the SystemPreloadModel DAO, separate in cache from SystemAnnouncement's.
     */
    public SystemPreloadModelDao getSystemPreloadModelDao() {
        return systemPreloadModelDao;
    }

    /**
     * Returns the TargitLanguage DAO under the class name as it stands.
     */
    public TargitLanguageDao getTargitLanguageDao() {
        return targitLanguageDao;
    }

    /**
     * Returns the ThirdWhiteModel DAO, registered under its entity class.
     */
    public ThirdWhiteModelDao getThirdWhiteModelDao() {
        return thirdWhiteModelDao;
    }

    /**
     * Returns the VCertificationModel DAO. The getter capitalises the V, while the field starts
     * lowercase.
     */
    public VCertificationModelDao getVCertificationModelDao() {
        return vCertificationModelDao;
    }

    /**
     * Returns the VideoAttentionHint DAO, the same instance on every call.
     */
    public VideoAttentionHintDao getVideoAttentionHintDao() {
        return videoAttentionHintDao;
    }

    /**
     * Returns the VisitorMessage DAO; its cache is emptied by clear().
     */
    public VisitorMessageDao getVisitorMessageDao() {
        return visitorMessageDao;
    }

    /**
     * Returns the livegd DAO that was built without a session argument. It is still registered for
     * LiveMonitorReportModel, so generic session calls for that class reach it.
     */
    public LiveMonitorReportModelDao getLiveMonitorReportModelDao() {
        return liveMonitorReportModelDao;
    }

    /**
     * Returns the other livegd DAO built from its config alone, registered for
     * LiveGiftAntiLostModel.
     */
    public LiveGiftAntiLostModelDao getLiveGiftAntiLostModelDao() {
        return liveGiftAntiLostModelDao;
    }

    /**
     * Returns the OrderInfo DAO, the last one built and registered by the constructor.
     */
    public OrderInfoDao getOrderInfoDao() {
        return orderInfoDao;
    }

}
