/*
 * Background step of a family invite: loads the chat user from the local database and, if the user
 * is found and the activity is still alive, posts FamilyInviteDialogTask to the main thread.
 */
package com.ixdevex.uplive.chat.im;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import unnamed.LiveManager;

class FamilyInviteTask implements Runnable {
    public final LiveManager toaster;
    public final long userId;
    public final long familyId;
    public final long inviteId;

    public FamilyInviteTask(LiveManager toaster, long uid, long familyId, long inviteId) {
        this.toaster = toaster;
        this.userId = uid;
        this.familyId = familyId;
        this.inviteId = inviteId;
    }

    @Override
    public void run() {
        // The DAO load happens here, on the thread TaskScheduler.execute uses, rather than in the
        // dialog task.
        UserInfo userInfo = DaoManager.getInstance(toaster.getContext()).getSession2().getUserInfoDao().load(userId);

        // No dialog appears when the user is not stored locally or the activity is gone or
        // finishing.
        if (userInfo == null || toaster.getContext() == null || toaster.getContext().isFinishing()) {
            return;
        }
        TaskScheduler.getInstance().runOnMainThread(new FamilyInviteDialogTask(this, userInfo));
    }
}
