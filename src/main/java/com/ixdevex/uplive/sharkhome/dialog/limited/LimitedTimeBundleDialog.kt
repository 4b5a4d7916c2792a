/*
 * Shows a non-cancelable limited-time bundle dialog and reports whether it is visible through a
 * Boolean callback. showDialog stores the callback and updates the content controller from
 * LimitedTimeBundleManager with the pack. It then gives the controller the dialog, shows it and
 * records in UserPreferences that it appeared today. The dialog is built lazily once; its show
 * listener reports true and tracks an analytics event with the controller's upConfigId, and its
 * dismiss listener reports false. triggerBundle forwards to the controller.
 */
package com.ixdevex.uplive.sharkhome.dialog.limited

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.utils.AlertDialogBuilder
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.Analytics
import unnamed.Logger
import unnamed.RechargeDialog
import unnamed.UserPreferences

class LimitedTimeBundleDialog(context: BaseActivity, layoutInflater: LayoutInflater):RechargeDialog<HomePageRecharge.DataDTO.PacksDTO> {

    private val limitedTimeBundleManager by lazy { LimitedTimeBundleManager(context, layoutInflater) }

    private val dialog by lazy {
         AlertDialogBuilder.createDialog(limitedTimeBundleManager.getDC().getContentView() , context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setCancelable(false)
            setOnShowListener {
                callback?.invoke(true)
                Logger.d("LimitedTime", "click limitedtime_popup upConfigId = ${limitedTimeBundleManager.getDC().upConfigId}")

                Analytics.trackEventWithParams("limitedtime_popup",limitedTimeBundleManager.getDC().upConfigId)
            }
            setOnDismissListener {
                callback?.invoke(false)
            }
        }
    }

    var callback : ((Boolean) -> Unit)? = null
    override fun showDialog(
        data: HomePageRecharge.DataDTO.PacksDTO,
        isThereABulletBoxDisplayed: (Boolean) -> Unit
    ) {
        callback = isThereABulletBoxDisplayed

        limitedTimeBundleManager.getDC().updateView(data)
        limitedTimeBundleManager.getDC().dialog = dialog
        dialog.show()
        VdsAgent.showDialog(dialog)
        UserPreferences.setLimitedToday()
    }

    /**
     * The callback hears false only through the dismiss listener, so dismissing a dialog that is
     * not showing reports nothing.
     */
    override fun dismissDialog() {
        dialog.dismiss()
    }

    fun triggerBundle (){
        limitedTimeBundleManager.getDC().triggerBundle()
    }
}
