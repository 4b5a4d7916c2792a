/*
 * Decides whether the current user may use an action that a country can gate behind a bound phone
 * number, and shows one shared prompt when the answer is no. checkBindMobileRight reads the
 * country's switch from UserSession's cached model, or from the database on a miss. It denies only
 * when that switch's actions string contains the right's flag and the user has no phone. The
 * static bindDialog is reused by showBindMobileDialog, cleared by its own dismiss listener through
 * setBindDialog, and dropped by dismissBindDialog and reset.
 */
package com.ixdevex.uplive.profile;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.ActivityNavigator;
import unnamed.LiveManager;
import unnamed.DaoManager;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.Logger;
import unnamed.UserSession;

public class BindMobileRightUtils {
    /**
     * Each right pairs the prompt string resource with the flag searched for in the country's
     * actions string; LIVE_ROOM_MESSAGE and LIVE_ROOM_BARRAGE show the same prompt.
     */
    public enum BindMobileRight {
        //动态发布
        DYNAMIC_PUBLISH(R.string.bind_mobile_dynamic, "dynamic"),
        // 动态评论
        DYNAMIC_COMMENT(R.string.bind_mobile_comment, "comment"),
        //直播间消息
        LIVE_ROOM_MESSAGE(R.string.bind_mobile_message, "txt"),
        //直播间弹幕
        LIVE_ROOM_BARRAGE(R.string.bind_mobile_message, "barrage");

        private int resId;
        private String rightFlag;

        BindMobileRight(int resId, String rightFlag) {
            this.resId = resId;
            this.rightFlag = rightFlag;
        }

        public int getResId() {
            return resId;
        }

        public String getRightFlag() {
            return rightFlag;
        }
    }

    /**
     * A single prompt shared by all callers, so repeated denials never stack several dialogs.
     */
    private static AlertDialog bindDialog;

    /**
     * Returns its argument; the dialog's dismiss listener calls it with null to clear the shared
     * reference.
     */
    public static AlertDialog setBindDialog(AlertDialog bindDialog) {
        BindMobileRightUtils.bindDialog = bindDialog;
        return bindDialog;
    }

    public static void dismissBindDialog() {
        try {
            if (bindDialog != null) {
                // Dismisses only when the dialog's owner is the last entry in AppConfig.activities
                // and it is still showing.
                if (ListUtils.isNotEmpty(AppConfig.activities) && bindDialog.getOwnerActivity() == AppConfig.activities.get(AppConfig.activities.size() - 1) && bindDialog.isShowing()) {
                    bindDialog.dismiss();
                }
                // The reference is dropped even when nothing was dismissed, so the next prompt
                // builds a fresh dialog.
                bindDialog = null;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Forgets the cached country switch and the shared prompt dialog, e.g. after the API
     * environment changed, so the next check reads the switch again.
     */
    public static void reset() {
        UserSession.bindMobileSwitchModel = null;
        dismissBindDialog();
    }

    /**
     * With showDialog false this only reports the result; with it true, a denial shows the prompt
     * and returns false. An empty country code, or any exception, yields true.
     */
    public static boolean checkBindMobileRight(final LiveManager toaster, BindMobileRight bindMobileRight, boolean showDialog) {
        try {
            boolean hasRight = true;
            if (!TextUtils.isEmpty(UserSession.getCountryCode())) {
                //先查缓存，缓存中没有再从数据库获取
                BindMobileSwitchModel bindMobileSwitchModel = UserSession.bindMobileSwitchModel;
                // The cache is used only when it holds the current country; otherwise the model is
                // loaded with the country code as its key, and null means no row.
                if (bindMobileSwitchModel == null || !bindMobileSwitchModel.getCountryCode().equals(UserSession.getCountryCode())) {
                    bindMobileSwitchModel = DaoManager.getDaoSession().getBindMobileSwitchModelDao().load(UserSession.getCountryCode());
                }
                // 数据库中有数据，并且该国家需要绑定手机号
                if (bindMobileSwitchModel != null && !TextUtils.isEmpty(bindMobileSwitchModel.getActions()) && bindMobileSwitchModel.getActions().contains(bindMobileRight.getRightFlag())) {
                    //没有绑定手机号，没有该权限
                    if (TextUtils.isEmpty(UserSession.getUserPhone())) {
                        hasRight = false;
                    } else {
                        hasRight = true;
                    }
                }
                //其他情况，包括绑定了手机号和数据库中无数据，有权限
                else {
                    hasRight = true;
                }
                //放入缓存
                if (UserSession.bindMobileSwitchModel == null) {
                    if (bindMobileSwitchModel == null) {
                        UserSession.bindMobileSwitchModel = new BindMobileSwitchModel();
                        UserSession.bindMobileSwitchModel.setCountryCode(UserSession.getCountryCode());
                        UserSession.bindMobileSwitchModel.setActions("");
                    } else {
                        UserSession.bindMobileSwitchModel = bindMobileSwitchModel;
                    }
                }
            }
            if (!showDialog) {
                return hasRight;
            } else if (!hasRight) {
                showBindMobileDialog(toaster, bindMobileRight.getResId());
                return false;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return true;
    }

    public static void showBindMobileDialog(final LiveManager toaster, int resId) {
        try {
            // Nothing is shown when there is no context or it is finishing.
            if (toaster != null && toaster.getContext() != null && !toaster.getContext().isFinishing()) {
                // An existing dialog is shown again, if hidden, instead of building a second one.
                if (bindDialog != null) {
                    if (!bindDialog.isShowing()) {
                        bindDialog.show();
                        VdsAgent.showDialog(bindDialog);
                    }
                    return;
                }
                // The button click dismisses the prompt and opens BindMobileActivity.
                bindDialog = new AlertDialogBuilder(toaster.getContext())
                        .showDialog("", toaster.getString(resId), "", toaster.getString(R.string.gotobind), null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        dialog.dismiss();
                                        ActivityNavigator.startActivity(toaster.getContext(), BindMobileActivity.class);
                                    }
                                });
                // Clearing the reference on dismiss lets the next denial build a new dialog.
                bindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setBindDialog(null);
                    }
                });
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
