/*
 * Shows an accept/refuse dialog for a family invite and sends the user's choice to the server.
 * FamilyInviteTask posts this runnable to the main thread with the inviting user already loaded.
 * run() builds the dialog texts from resources and wires one listener per button. Each listener
 * reports the click to VdsAgent, shows loading and calls inviteMember with action 0 for accept or
 * 1 for refuse. The callback hides loading and turns the result code into a toast, and a null
 * response or an unknown code shows the network error toast.
 */
package com.ixdevex.uplive.chat.im;

import android.content.DialogInterface;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.FamilyApi;
import unnamed.FamilyRepository;
import unnamed.LiveManager;

/**
 * Holds the originating FamilyInviteTask, which supplies the toaster and the user, family and
 * invite ids, plus the user whose name goes into the message.
 */
class FamilyInviteDialogTask implements Runnable {
    public final FamilyInviteTask task;
    public final UserInfo userInfo;

    public FamilyInviteDialogTask(FamilyInviteTask task, UserInfo info) {
        this.task = task;
        this.userInfo = info;
    }

    @Override
    public void run() {
        String title = task.toaster.getString(R.string.hint);
        // A null userInfo puts an empty string in place of the user name in the family_accept_tip
        // text.
        String message = task.toaster.getContext().getResources().getString(R.string.family_accept_tip, userInfo == null ? "" : userInfo.getUserName());
        String negative = task.toaster.getString(R.string.apply_refuse);
        String positive = task.toaster.getString(R.string.apply_accept);
        DialogInterface.OnClickListener yes = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAcceptClick(task.toaster, task.userId, task.familyId, task.inviteId, dialog, which);
            }
        };
        DialogInterface.OnClickListener no = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRefuseClick(task.toaster, task.userId, task.familyId, task.inviteId, dialog, which);
            }
        };
        // Arguments go as negative text, positive text, then the accept listener and the refuse
        // listener; keep this order in step with showAlert's parameters when changing either side.
        task.toaster.showAlert(title, message, negative, positive, yes, no);
    }

    /**
     * Accept path: action code 0 is passed as inviteMember's first argument together with the
     * invite's user, family and invite ids; the loading shown here is hidden again in
     * showFamilyAcceptResult.
     */
    private static void onAcceptClick(final LiveManager toaster, long userId, long familyId, long inviteId, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        FamilyApi familyApi = new FamilyRepository(toaster.getContext());
        toaster.showloading();
        familyApi.inviteMember(0, userId, familyId, inviteId, model -> FamilyInviteDialogTask.showFamilyAcceptResult(toaster, model));
    }

    private static void showFamilyAcceptResult(LiveManager toaster, ResponseBaseModel baseResult) {
        toaster.dismissLoading();
        // A null response counts as a network failure; known codes get specific toasts, e.g.
        // FAMILY_FOLLOW_LIMIT shows the member-full text, and any other code falls back to the
        // network error toast.
        if (baseResult == null) {
            toaster.showNetErrorToast();
        } else if (baseResult.code == ResultResponse.Code.SC_SUCCESS) {
            toaster.showToastLong(R.string.live_permission_other_success);
        } else if (baseResult.code == ResultResponse.Code.FAMILY_APPLY_IM_END) {
            toaster.showToastLong(R.string.family_apply_timeout);
        } else if (baseResult.code == ResultResponse.Code.FAMILY_FOLLOW_LIMIT) {
            toaster.showToastLong(R.string.family_member_full);
        } else {
            toaster.showNetErrorToast();
        }
    }


    /**
     * Refuse path: the same request as accept, but with action code 1.
     */
    private static void onRefuseClick(final LiveManager toaster, long userId, long familyId, long inviteId, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        FamilyApi familyApi = new FamilyRepository(toaster.getContext());
        toaster.showloading();
        familyApi.inviteMember(1, userId, familyId, inviteId, model -> FamilyInviteDialogTask.showFamilyRefuseResult(toaster, model));
    }

    /**
     * Maps codes to the same toasts as the accept result, including the same success text.
     */
    private static void showFamilyRefuseResult(LiveManager toaster, ResponseBaseModel baseResult) {
        toaster.dismissLoading();
        if (baseResult == null) {
            toaster.showNetErrorToast();
        } else if (baseResult.code == ResultResponse.Code.SC_SUCCESS) {
            toaster.showToastLong(R.string.live_permission_other_success);
        } else if (baseResult.code == ResultResponse.Code.FAMILY_APPLY_IM_END) {
            toaster.showToastLong(R.string.family_apply_timeout);
        } else if (baseResult.code == ResultResponse.Code.FAMILY_FOLLOW_LIMIT) {
            toaster.showToastLong(R.string.family_member_full);
        } else {
            toaster.showNetErrorToast();
        }
    }
}
