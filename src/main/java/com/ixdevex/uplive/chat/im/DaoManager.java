/*
 * Keeps one process-wide holder for two greenDAO databases: a main database at
 * DbHelper.getMainDbPath() holding chat, group-chat and per-feature tables, and a second one at
 * DbHelper.getDefaultDbPath() holding app-level tables. initSession and initSecondSession open
 * each database, create any missing tables, and build a DaoMaster plus a DaoSession for it.
 * getChatDaos and getGroupChatDaos hand out lists of the numbered chat DAOs. These lists are
 * rebuilt whenever the main session they came from has been replaced. clear2 drops both sessions,
 * both masters and the chat list, so the next init call reopens everything.
 */
package com.ixdevex.uplive.chat.im;

import android.content.Context;
import android.os.Looper;

import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.gd.AttentionMsgRecordDao;
import com.ixdevex.uplive.gd.AudioMixModelDao;
import com.ixdevex.uplive.gd.AvatarFrameInfoDao;
import com.ixdevex.uplive.gd.BindMobileSwitchModelDao;
import com.ixdevex.uplive.gd.ChatListModelDao;
import com.ixdevex.uplive.gd.ChatModel0Dao;
import com.ixdevex.uplive.gd.ChatModel1Dao;
import com.ixdevex.uplive.gd.ChatModel2Dao;
import com.ixdevex.uplive.gd.ChatModel3Dao;
import com.ixdevex.uplive.gd.ChatModel4Dao;
import com.ixdevex.uplive.gd.ChatModel5Dao;
import com.ixdevex.uplive.gd.ChatModel6Dao;
import com.ixdevex.uplive.gd.ChatModel7Dao;
import com.ixdevex.uplive.gd.ChatModel8Dao;
import com.ixdevex.uplive.gd.ChatModel9Dao;
import com.ixdevex.uplive.gd.ChatWordWhiteListDao;
import com.ixdevex.uplive.gd.ClientReportModelDao;
import com.ixdevex.uplive.gd.ContactsItemDao;
import com.ixdevex.uplive.gd.CountryModelDao;
import com.ixdevex.uplive.gd.DaoMaster;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.FeedInfoModelDao;
import com.ixdevex.uplive.gd.FeedMessageModelDao;
import com.ixdevex.uplive.gd.FeedPublishLocalModelDao;
import com.ixdevex.uplive.gd.FollowHintRecordDao;
import com.ixdevex.uplive.gd.ForbidenModelDao;
import com.ixdevex.uplive.gd.FriendApplyModelDao;
import com.ixdevex.uplive.gd.FriendChangeModelDao;
import com.ixdevex.uplive.gd.FriendListModelDao;
import com.ixdevex.uplive.gd.GameSourceInfoDao;
import com.ixdevex.uplive.gd.GameVersionInfoDao;
import com.ixdevex.uplive.gd.GiftCacheModelDao;
import com.ixdevex.uplive.gd.GiftDbInfoDao;
import com.ixdevex.uplive.gd.GroupChatModel0Dao;
import com.ixdevex.uplive.gd.GroupChatModel10Dao;
import com.ixdevex.uplive.gd.GroupChatModel11Dao;
import com.ixdevex.uplive.gd.GroupChatModel12Dao;
import com.ixdevex.uplive.gd.GroupChatModel13Dao;
import com.ixdevex.uplive.gd.GroupChatModel14Dao;
import com.ixdevex.uplive.gd.GroupChatModel15Dao;
import com.ixdevex.uplive.gd.GroupChatModel16Dao;
import com.ixdevex.uplive.gd.GroupChatModel17Dao;
import com.ixdevex.uplive.gd.GroupChatModel18Dao;
import com.ixdevex.uplive.gd.GroupChatModel19Dao;
import com.ixdevex.uplive.gd.GroupChatModel1Dao;
import com.ixdevex.uplive.gd.GroupChatModel20Dao;
import com.ixdevex.uplive.gd.GroupChatModel21Dao;
import com.ixdevex.uplive.gd.GroupChatModel22Dao;
import com.ixdevex.uplive.gd.GroupChatModel23Dao;
import com.ixdevex.uplive.gd.GroupChatModel24Dao;
import com.ixdevex.uplive.gd.GroupChatModel25Dao;
import com.ixdevex.uplive.gd.GroupChatModel26Dao;
import com.ixdevex.uplive.gd.GroupChatModel27Dao;
import com.ixdevex.uplive.gd.GroupChatModel28Dao;
import com.ixdevex.uplive.gd.GroupChatModel29Dao;
import com.ixdevex.uplive.gd.GroupChatModel2Dao;
import com.ixdevex.uplive.gd.GroupChatModel3Dao;
import com.ixdevex.uplive.gd.GroupChatModel4Dao;
import com.ixdevex.uplive.gd.GroupChatModel5Dao;
import com.ixdevex.uplive.gd.GroupChatModel6Dao;
import com.ixdevex.uplive.gd.GroupChatModel7Dao;
import com.ixdevex.uplive.gd.GroupChatModel8Dao;
import com.ixdevex.uplive.gd.GroupChatModel9Dao;
import com.ixdevex.uplive.gd.GroupInfoDao;
import com.ixdevex.uplive.gd.GuardianResourceConfigsDao;
import com.ixdevex.uplive.gd.InviteFriendShareModelDao;
import com.ixdevex.uplive.gd.LabelConfigInfoDao;
import com.ixdevex.uplive.gd.LanguageLabelModelsDao;
import com.ixdevex.uplive.gd.LiveAgreementDao;
import com.ixdevex.uplive.gd.LiveAttionRecordDao;
import com.ixdevex.uplive.gd.LiveGameModelDao;
import com.ixdevex.uplive.gd.LiveNumberModelDao;
import com.ixdevex.uplive.gd.LiveRedpacInfoDao;
import com.ixdevex.uplive.gd.LiveSensitiveWordDao;
import com.ixdevex.uplive.gd.LiveSpeakLimitDao;
import com.ixdevex.uplive.gd.MessageReSendRecordDao;
import com.ixdevex.uplive.gd.MsgVersionModelDao;
import com.ixdevex.uplive.gd.MultiRidChatModelDao;
import com.ixdevex.uplive.gd.OrderInfoDao;
import com.ixdevex.uplive.gd.PermissionConfigInfoDao;
import com.ixdevex.uplive.gd.PkOptionDao;
import com.ixdevex.uplive.gd.PkResourceModelDao;
import com.ixdevex.uplive.gd.PopupModelDao;
import com.ixdevex.uplive.gd.ProfileModelDao;
import com.ixdevex.uplive.gd.PropModelDao;
import com.ixdevex.uplive.gd.RecordFileModelDao;
import com.ixdevex.uplive.gd.RoomChatLimitByLevelDao;
import com.ixdevex.uplive.gd.RoomConfigInfoModelDao;
import com.ixdevex.uplive.gd.RoomEnterTextByLevelDao;
import com.ixdevex.uplive.gd.SearchHistoryModelDao;
import com.ixdevex.uplive.gd.SendsiveUpdateTimeDao;
import com.ixdevex.uplive.gd.SystemAnnouncementDao;
import com.ixdevex.uplive.gd.SystemPreloadModelDao;
import com.ixdevex.uplive.gd.TargitLanguageDao;
import com.ixdevex.uplive.gd.ThirdWhiteModelDao;
import com.ixdevex.uplive.gd.UserInfoDao;
import com.ixdevex.uplive.gd.VCertificationModelDao;
import com.ixdevex.uplive.gd.VideoAttentionHintDao;
import com.ixdevex.uplive.gd.VipServiceUserDao;
import com.ixdevex.uplive.gd.VipUserInfoDao;
import com.ixdevex.uplive.gd.VisitorMessageDao;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyChecks;
import unnamed.DbHelper;
import unnamed.Logger;

/**
 * Callers reach it only through getInstance; apart from initSession and initSecondSession, no
 * method synchronizes, so the plain fields below are read and written without locks.
 */
public class DaoManager
{
	/**
	 * Log tag passed to Logger.d for the init and clean messages.
	 */
	private String TAG = "DaoManager";

	/**
	 * Master for the main database; stays null until initSession succeeds and is reset to null by
	 * clear2, which makes the next initSession reopen the database.
	 */
	private DaoMaster daoMaster;
	/**
	 * Master for the second database, set by initSecondSession and reset by clear2 in the same
	 * way.
	 */
	private DaoMaster secondDaoMaster;
	/**
	 * Session on the main database; getSession2 recreates it from daoMaster when it is null but
	 * the master still exists.
	 */
	private DaoSession session;
	private DaoSession secondSession;
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly constructed
	 * object to another thread.
	 */
	private static volatile DaoManager instance;
	/**
	 * Whatever context the first getInstance call passed; initSession only uses its application
	 * context, so holding it does not depend on which caller created the singleton.
	 */
	private Context context;

	/**
	 * Ten chat DAOs in order, where the list index equals the digit in the ChatModelNDao class
	 * name; null until first built and after clear2.
	 */
	private List<AbstractDao> chatDaos;
	/**
	 * Thirty group-chat DAOs indexed 0 to 29 the same way; clear2 leaves this list in place, and
	 * it is rebuilt on next use because its session no longer matches.
	 */
	private List<AbstractDao> groupChatDaos;

	private DaoManager(Context context)
	{
		this.context = context;

	}

	/**
	 * The list is rebuilt when empty, or when its first DAO was made by a different session than
	 * the current one. Any replacement of the session after clear2 and a fresh initSession
	 * therefore swaps in fresh DAOs. If getSession2 returns null while the list is filled, the
	 * identity check fails and initChatDaos retries initSession.
	 */
	private void ensureChatDaos()
	{
		if (EmptyChecks.isEmpty(chatDaos)) {
			initChatDaos();
		} else {
			if (chatDaos.get(0).getSession() != getSession2()) {
				initChatDaos();
			}
		}
	}

	/**
	 * Works like ensureChatDaos but also tests for a null session explicitly, and swallows any
	 * exception from the rebuild after logging it. In that case the list is returned as it was
	 * before the failure.
	 */
	private void ensureGroupChatDaos()
	{
		try {
			if (EmptyChecks.isEmpty(groupChatDaos)) {
				initGroupChatDaos();
			} else {
				if (getSession2() == null || groupChatDaos.get(0).getSession() != getSession2()) {
					initGroupChatDaos();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logException(e);
		}
	}

	/**
	 * The context argument matters only on the very first call; every later call gets the same
	 * instance regardless of the context it passes.
	 */
	public static DaoManager getInstance(Context context)
	{
		if (instance == null) {
			synchronized (DaoManager.class) {
				if (instance == null) {
					instance = new DaoManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Opens the main database on demand when no session exists yet. Because the list is cleared
	 * before the null check, a failed initSession leaves an empty list rather than stale DAOs. The
	 * next ensureChatDaos call then sees it empty and tries again.
	 */
	private void initChatDaos()
	{
		if (getSession2() == null) {
			initSession();
		}

		Logger.d(TAG, "initdaos");
		// Reusing the existing list object keeps any reference a caller already holds pointing at
		// the refreshed contents.
		if (chatDaos == null) {
			chatDaos = new ArrayList<>();
		} else {
			chatDaos.clear();
		}
		if (getSession2() != null) {
			// Add order defines the index mapping: chatDaos.get(3) is the ChatModel3Dao, so
			// inserting or reordering a line here shifts every later index.
			chatDaos.add(getSession2().getChatModel0Dao());
			chatDaos.add(getSession2().getChatModel1Dao());
			chatDaos.add(getSession2().getChatModel2Dao());
			chatDaos.add(getSession2().getChatModel3Dao());
			chatDaos.add(getSession2().getChatModel4Dao());
			chatDaos.add(getSession2().getChatModel5Dao());
			chatDaos.add(getSession2().getChatModel6Dao());
			chatDaos.add(getSession2().getChatModel7Dao());
			chatDaos.add(getSession2().getChatModel8Dao());
			chatDaos.add(getSession2().getChatModel9Dao());

		}
	}

	/**
	 * Same rebuild pattern as initChatDaos for the thirty group-chat DAOs, including the retry of
	 * initSession and the empty list left behind when no session can be opened.
	 */
	private void initGroupChatDaos()
	{
		if (getSession2() == null) {
			initSession();
		}

		Logger.d(TAG, "initdaos");
		if (groupChatDaos == null) {
			groupChatDaos = new ArrayList<>();
		} else {
			groupChatDaos.clear();
		}
		if (getSession2() != null) {
			// Index i holds GroupChatModel{i}Dao; for example get(12) returns the
			// GroupChatModel12Dao added a few lines below, so the sequence must stay 0 to 29
			// without gaps.
			groupChatDaos.add(getSession2().getGroupChatModel0Dao());
			groupChatDaos.add(getSession2().getGroupChatModel1Dao());
			groupChatDaos.add(getSession2().getGroupChatModel2Dao());
			groupChatDaos.add(getSession2().getGroupChatModel3Dao());
			groupChatDaos.add(getSession2().getGroupChatModel4Dao());
			groupChatDaos.add(getSession2().getGroupChatModel5Dao());
			groupChatDaos.add(getSession2().getGroupChatModel6Dao());
			groupChatDaos.add(getSession2().getGroupChatModel7Dao());
			groupChatDaos.add(getSession2().getGroupChatModel8Dao());
			groupChatDaos.add(getSession2().getGroupChatModel9Dao());

			groupChatDaos.add(getSession2().getGroupChatModel10Dao());
			groupChatDaos.add(getSession2().getGroupChatModel11Dao());
			groupChatDaos.add(getSession2().getGroupChatModel12Dao());
			groupChatDaos.add(getSession2().getGroupChatModel13Dao());
			groupChatDaos.add(getSession2().getGroupChatModel14Dao());
			groupChatDaos.add(getSession2().getGroupChatModel15Dao());
			groupChatDaos.add(getSession2().getGroupChatModel16Dao());
			groupChatDaos.add(getSession2().getGroupChatModel17Dao());
			groupChatDaos.add(getSession2().getGroupChatModel18Dao());
			groupChatDaos.add(getSession2().getGroupChatModel19Dao());

			groupChatDaos.add(getSession2().getGroupChatModel20Dao());
			groupChatDaos.add(getSession2().getGroupChatModel21Dao());
			groupChatDaos.add(getSession2().getGroupChatModel22Dao());
			groupChatDaos.add(getSession2().getGroupChatModel23Dao());
			groupChatDaos.add(getSession2().getGroupChatModel24Dao());
			groupChatDaos.add(getSession2().getGroupChatModel25Dao());
			groupChatDaos.add(getSession2().getGroupChatModel26Dao());
			groupChatDaos.add(getSession2().getGroupChatModel27Dao());
			groupChatDaos.add(getSession2().getGroupChatModel28Dao());
			groupChatDaos.add(getSession2().getGroupChatModel29Dao());
		}
	}

	/**
	 * Tears down both databases' in-memory state. Afterwards getSession2 and getSecondSession
	 * return null until initSession or initSecondSession run again, because daoMaster and
	 * secondDaoMaster are nulled too. The main session field is nulled before its clear runs, so a
	 * concurrent getSession2 cannot return the session that is being cleared.
	 */
	public void clear2()
	{
		if (session != null) {
			// On the main thread the session is cleared by the scheduler instead
			if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
				// Captured in a final local because the field is nulled on the next line and the
				// runnable runs later.
				final DaoSession oldSession = session;
				session = null;
				TaskScheduler.getInstance().execute(new Runnable()
				{
					@Override
					public void run()
					{
						oldSession.clear();
					}
				});
			} else {
				session.clear();
				session = null;
			}

		}
		// The second session is always cleared inline, whatever the calling thread.
		if (secondSession != null) {
			secondSession.clear();
			secondSession = null;
		}
		if (chatDaos != null) {
			chatDaos.clear();
			chatDaos = null;
		}
		daoMaster = null;
		secondDaoMaster = null;
		Logger.d(TAG, "clean");

	}

	/**
	 * Issues the thirty group-chat CREATE TABLE calls; with ifNotExists true each call is a no-op
	 * for a table that already exists, which is how initSession can run it on every open.
	 */
	public void createGroupChatTables(Database db, boolean ifNotExists)
	{
		GroupChatModel0Dao.createTable(db, ifNotExists);
		GroupChatModel1Dao.createTable(db, ifNotExists);
		GroupChatModel2Dao.createTable(db, ifNotExists);
		GroupChatModel3Dao.createTable(db, ifNotExists);
		GroupChatModel4Dao.createTable(db, ifNotExists);
		GroupChatModel5Dao.createTable(db, ifNotExists);
		GroupChatModel6Dao.createTable(db, ifNotExists);
		GroupChatModel7Dao.createTable(db, ifNotExists);
		GroupChatModel8Dao.createTable(db, ifNotExists);
		GroupChatModel9Dao.createTable(db, ifNotExists);

		GroupChatModel10Dao.createTable(db, ifNotExists);
		GroupChatModel11Dao.createTable(db, ifNotExists);
		GroupChatModel12Dao.createTable(db, ifNotExists);
		GroupChatModel13Dao.createTable(db, ifNotExists);
		GroupChatModel14Dao.createTable(db, ifNotExists);
		GroupChatModel15Dao.createTable(db, ifNotExists);
		GroupChatModel16Dao.createTable(db, ifNotExists);
		GroupChatModel17Dao.createTable(db, ifNotExists);
		GroupChatModel18Dao.createTable(db, ifNotExists);
		GroupChatModel19Dao.createTable(db, ifNotExists);

		GroupChatModel20Dao.createTable(db, ifNotExists);
		GroupChatModel21Dao.createTable(db, ifNotExists);
		GroupChatModel22Dao.createTable(db, ifNotExists);
		GroupChatModel23Dao.createTable(db, ifNotExists);
		GroupChatModel24Dao.createTable(db, ifNotExists);
		GroupChatModel25Dao.createTable(db, ifNotExists);
		GroupChatModel26Dao.createTable(db, ifNotExists);
		GroupChatModel27Dao.createTable(db, ifNotExists);
		GroupChatModel28Dao.createTable(db, ifNotExists);
		GroupChatModel29Dao.createTable(db, ifNotExists);

	}

	/**
	 * Builds the main database's schema: the chat list table, ten chat tables, the thirty
	 * group-chat tables via createGroupChatTables, then the feature tables. The last two come from
	 * the livegd package and are named fully because only the gd package is imported. Some tables,
	 * such as SendsiveUpdateTime, LabelConfigInfo and PermissionConfigInfo, are also created by
	 * createAppTables, so each database gets its own copy.
	 */
	public void createChatTables(Database db, boolean ifNotExists)
	{
		ChatListModelDao.createTable(db, ifNotExists);
		ChatModel0Dao.createTable(db, ifNotExists);
		ChatModel1Dao.createTable(db, ifNotExists);
		ChatModel2Dao.createTable(db, ifNotExists);
		ChatModel3Dao.createTable(db, ifNotExists);
		ChatModel4Dao.createTable(db, ifNotExists);
		ChatModel5Dao.createTable(db, ifNotExists);
		ChatModel6Dao.createTable(db, ifNotExists);
		ChatModel7Dao.createTable(db, ifNotExists);
		ChatModel8Dao.createTable(db, ifNotExists);
		ChatModel9Dao.createTable(db, ifNotExists);

		createGroupChatTables(db, ifNotExists);

		FriendApplyModelDao.createTable(db, ifNotExists);
		FriendChangeModelDao.createTable(db, ifNotExists);
		FriendListModelDao.createTable(db, ifNotExists);
		MsgVersionModelDao.createTable(db, ifNotExists);
		UserInfoDao.createTable(db, ifNotExists);
		LiveGameModelDao.createTable(db, ifNotExists);
		ForbidenModelDao.createTable(db, ifNotExists);
		LabelConfigInfoDao.createTable(db, ifNotExists);
		LiveAttionRecordDao.createTable(db, ifNotExists);
		LiveNumberModelDao.createTable(db, ifNotExists);
		LiveRedpacInfoDao.createTable(db, ifNotExists);
		LiveSpeakLimitDao.createTable(db, ifNotExists);
		PermissionConfigInfoDao.createTable(db, ifNotExists);
		RoomChatLimitByLevelDao.createTable(db, ifNotExists);
		RoomConfigInfoModelDao.createTable(db, ifNotExists);
		RoomEnterTextByLevelDao.createTable(db, ifNotExists);
		SendsiveUpdateTimeDao.createTable(db, ifNotExists);
		SystemAnnouncementDao.createTable(db, ifNotExists);
		OrderInfoDao.createTable(db, ifNotExists);
		PopupModelDao.createTable(db, ifNotExists);
		ProfileModelDao.createTable(db, ifNotExists);
		ThirdWhiteModelDao.createTable(db, ifNotExists);
		FeedMessageModelDao.createTable(db, ifNotExists);
		FeedInfoModelDao.createTable(db, ifNotExists);
		VipServiceUserDao.createTable(db, ifNotExists);
		GroupInfoDao.createTable(db, ifNotExists);
		RecordFileModelDao.createTable(db, ifNotExists);
		AudioMixModelDao.createTable(db, ifNotExists);
		FeedPublishLocalModelDao.createTable(db, ifNotExists);
		VideoAttentionHintDao.createTable(db, ifNotExists);
		VipUserInfoDao.createTable(db, ifNotExists);
		LanguageLabelModelsDao.createTable(db, ifNotExists);
		GuardianResourceConfigsDao.createTable(db, ifNotExists);
		PkResourceModelDao.createTable(db, ifNotExists);
		AttentionMsgRecordDao.createTable(db, ifNotExists);
		FollowHintRecordDao.createTable(db, ifNotExists);
		SearchHistoryModelDao.createTable(db, ifNotExists);
		VisitorMessageDao.createTable(db, ifNotExists);
		PkOptionDao.createTable(db, ifNotExists);
		PropModelDao.createTable(db, ifNotExists);
		AvatarFrameInfoDao.createTable(db, ifNotExists);
		ContactsItemDao.createTable(db, ifNotExists);
		GiftCacheModelDao.createTable(db, ifNotExists);
		ChatWordWhiteListDao.createTable(db, ifNotExists);
		MessageReSendRecordDao.createTable(db, ifNotExists);
		MultiRidChatModelDao.createTable(db, ifNotExists);
		GiftDbInfoDao.createTable(db, ifNotExists);
		InviteFriendShareModelDao.createTable(db, ifNotExists);
		com.ixdevex.uplive.livegd.LiveMonitorReportModelDao.createTable(db, ifNotExists);
		com.ixdevex.uplive.livegd.LiveGiftAntiLostModelDao.createTable(db, ifNotExists);
	}

	/**
	 * Schema for the second database opened by initSecondSession; like createChatTables it is safe
	 * to repeat when ifNotExists is true.
	 */
	public void createAppTables(Database db, boolean ifNotExists)
	{

		SystemPreloadModelDao.createTable(db, ifNotExists);
		SendsiveUpdateTimeDao.createTable(db, ifNotExists);
		LiveSensitiveWordDao.createTable(db, ifNotExists);
		TargitLanguageDao.createTable(db, ifNotExists);
		CountryModelDao.createTable(db, ifNotExists);

		LabelConfigInfoDao.createTable(db, ifNotExists);
		PermissionConfigInfoDao.createTable(db, ifNotExists);
		LiveAgreementDao.createTable(db, ifNotExists);
		BindMobileSwitchModelDao.createTable(db, ifNotExists);
		VCertificationModelDao.createTable(db, ifNotExists);
		ClientReportModelDao.createTable(db, ifNotExists);
		GameVersionInfoDao.createTable(db, ifNotExists);
		GameSourceInfoDao.createTable(db, ifNotExists);
	}

	/**
	 * Returns null when initSession has not succeeded or clear2 ran, since session can only be
	 * created here while daoMaster is non-null.
	 */
	public DaoSession getSession2()
	{
		if (session == null && daoMaster != null) {
			session = daoMaster.newSession();
		}
		return session;
	}

	/**
	 * No lazy creation here, unlike getSession2; callers get null until initSecondSession has
	 * succeeded.
	 */
	public DaoSession getSecondSession()
	{
		return secondSession;
	}

	/**
	 * The returned list is the live field, not a copy, and can be empty if the main database could
	 * not be opened.
	 */
	public List<AbstractDao> getChatDaos()
	{
		ensureChatDaos();
		return chatDaos;
	}

	public List<AbstractDao> getGroupChatDaos()
	{
		ensureGroupChatDaos();
		return groupChatDaos;
	}

	/**
	 * Synchronized so two threads cannot both see a null daoMaster and open the database twice;
	 * once daoMaster is set the call does nothing.
	 */
	public synchronized void initSession()
	{
		try {
			if (daoMaster == null) {
				// The helper opens or creates the file at the main database path; getWritableDb
				// returns the helper's single open connection, so both calls below act on the same
				// database.
				DatabaseOpenHelper devHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(),
						DbHelper.getMainDbPath());
				// Tables are created before the DaoMaster is built, so missing chat tables are
				// added to an existing file without waiting for a schema upgrade.
				createChatTables(devHelper.getWritableDb(), true);
				daoMaster = new DaoMaster(devHelper.getWritableDb());
				session = daoMaster.newSession();
			}
		} catch (Exception e) {
			// A failure is only logged; daoMaster stays null, so getSession2 keeps returning null
			// and the next initSession call tries again from scratch.
			Logger.logException(e);
		}
	}

	/**
	 * Synchronized like initSession: the app's startup opens it on a worker while a room opens it
	 * on the main thread. It uses the application-wide context from UPApplication, not the one
	 * passed to getInstance.
	 */
	public synchronized void initSecondSession()
	{
		try {
			if (secondDaoMaster == null) {
				// Mirrors initSession, but for the default database path and the app tables; a
				// failure likewise leaves secondDaoMaster null so a later call retries.
				DatabaseOpenHelper devHelper = new DaoMaster.DevOpenHelper(UPApplication.instance.getAppContext(), DbHelper.getDefaultDbPath());
				createAppTables(devHelper.getWritableDb(), true);
				secondDaoMaster = new DaoMaster(devHelper.getWritableDb());
				secondSession = secondDaoMaster.newSession();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * Sets static QueryBuilder flags, so SQL text and bound values are logged for every query
	 * built afterwards in the process, on both databases; nothing here turns them off again.
	 */
	public void enableSqlLogging()
	{
		QueryBuilder.LOG_SQL = true;
		QueryBuilder.LOG_VALUES = true;
	}

}
