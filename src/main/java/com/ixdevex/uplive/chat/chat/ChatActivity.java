/*
 * Hosts the chat screen and chooses between a one-to-one chat fragment and a group chat fragment
 * from the launching intent's extras. createFragment takes the one-to-one path when the intent has
 * either a user-info extra or a user id extra, and builds a group fragment otherwise. When only an
 * id arrives, getUserInfoFromIntent returns a placeholder user and later refreshes the fragment
 * from the local database on a background task, so chatFragment is the state those paths share.
 * Back presses are ignored while the fragment reports a busy presenter, and finishing can relaunch
 * the splash screen.
 */
package com.ixdevex.uplive.chat.chat;

import android.content.Intent;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.pppush.Switch;
import com.ixdevex.uplive.chat.chat.base.ChatBaseActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.gd.UserInfoDao;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.DbHelper;
import unnamed.KeyboardUtil;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.PushReporter;
import unnamed.SystemUserFactory;
import unnamed.UserPreferences;

public class ChatActivity extends ChatBaseActivity {

    /**
     * Set by createFragment; the background database lookup and onBackPressed both skip their work
     * while it is still null.
     */
    public ChatFragment chatFragment;
    /**
     * 从Intent中获取UserInfo
     */
    private UserInfo getUserInfoFromIntent() {
        UserInfo userInfo = getIntent().getParcelableExtra("KEY_USER_INFO");
        // Falls back to the numeric id when no parcelable user was passed; a missing id extra
        // becomes 0.
        if (userInfo == null) {
            long userId = getIntent().getLongExtra("userId", 0L);
            Logger.d("push", "userInfo == null userId =  " + userId);
            // System ids get a locally built user, while any other id gets a bare user that holds
            // only the uid.
            if (SystemUserFactory.isSystemUid(userId)) {
                userInfo = SystemUserFactory.createSystemUser(this, userId);
            } else {
                userInfo = new UserInfo();
                userInfo.setUid(userId);
                //取db 如果本地有就刷新。
                TaskScheduler.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // limit(1) with unique() gives the single matching row or null.
                        UserInfo ff = DbHelper.openSession(ChatActivity.this).getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Uid.eq(userId)).limit(1).unique();
                        if (ff != null && chatFragment != null) {
                            chatFragment.updateUserInfo(ff);
                        }
                    }
                });
            }
            Logger.d("push", "userInfo = " + userInfo);
        }
        return userInfo;
    }

    @Override
    public int getBackgroundColor() {
        return getResources().getColor(R.color.common_background_dark);
    }

    @Override
    public String getPageName() {
        // Rebuilds the user from the intent on every call; for an id-only intent this also
        // schedules another database lookup.
        if (getIntent().hasExtra("KEY_USER_INFO") || getIntent().hasExtra("userId")) {
            UserInfo userInfo = getUserInfoFromIntent();
            // A user whose name equals the localized customer-service string gets its own page
            // name; all others use the default.
            if (userInfo != null && userInfo.getUserName().equals(getString(R.string.up_customerservice))) {
                return "customerservice";
            }
        }
        return super.getPageName();
    }

    @Override
    public void onResume() {
        super.onResume();
        Switch.update(this);
        NotificationHelper.getInstance(this).clear();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        PushReporter.instance.trackPushClick(intent);
    }

    @Override
    public void finish() {
        // The splash screen is relaunched with clear-top and new-task flags unless youth mode
        // restricts it or the soft keyboard is open; super.finish runs in every case.
        if (!UserPreferences.isYouthModeRestricted() && !KeyboardUtil.isKeyboardOpen(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // While the presenter is busy the back press is dropped, so the activity stays open.
        if (chatFragment != null && chatFragment.isPresenterBusy()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public BaseFragment createFragment() {
        if (getIntent().hasExtra("KEY_USER_INFO") || getIntent().hasExtra("userId")) {
            chatFragment = ChatFragment.createUserFragment(getUserInfoFromIntent(), null, "");
        } else {
            // Group path: the message list param is null and the group id defaults to 0 when the
            // extra is absent.
            chatFragment = ChatFragment.createGroupFragment(
                getIntent().getParcelableExtra("KEY_GROUP_INFO")
                , null
                , getIntent().getLongExtra("KEY_GROUP_ID", 0l)
            );
        }
        return chatFragment;
    }
}
