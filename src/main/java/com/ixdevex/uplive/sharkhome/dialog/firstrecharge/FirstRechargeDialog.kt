/*
 * Shows a non-cancelable first-recharge pack dialog and reports whether it is visible through a
 * Boolean callback. showDialog stores the callback and binds the pack into the content controller
 * from FirstRechargeManager. It then gives the controller the dialog, shows it and records in
 * UserPreferences that it appeared today. The dialog is built lazily once and reused; its show
 * listener reports true and tracks an analytics event, and its dismiss listener reports false.
 */
package com.ixdevex.uplive.sharkhome.dialog.firstrecharge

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

class FirstRechargeDialog(context: BaseActivity, layoutInflater:LayoutInflater):RechargeDialog<HomePageRecharge.DataDTO.PacksDTO> {

    private val firstRechargeManager by lazy { FirstRechargeManager(context,layoutInflater) }

    private val dialog by lazy {
        AlertDialogBuilder.createDialog( firstRechargeManager.getDC().getContentView() , context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setCancelable(false)
            setOnShowListener {
                callback?.invoke(true)
                Logger.d("FirstCharge", "click firstcharge_popup")

                Analytics.trackEvent("firstcharge_popup")
            }
            setOnDismissListener {
                callback?.invoke(false)
            }
        }
    }

    /**
     * Replaced on each showDialog call, and the listeners read it when they fire, so they notify
     * the latest caller.
     */
    var callback : ((Boolean) -> Unit)? = null
    override fun showDialog(
        data: HomePageRecharge.DataDTO.PacksDTO,
        isThereABulletBoxDisplayed: (Boolean) -> Unit
    ) {
        this.callback = isThereABulletBoxDisplayed

        firstRechargeManager.getDC().bindPacks(data)
        firstRechargeManager.getDC().setDialog(dialog)
        dialog.show()
        VdsAgent.showDialog(dialog)
        UserPreferences.setFirstChargeToday()
    }

    override fun dismissDialog() {
        val wasShowing = dialog.isShowing
        dialog.dismiss()
        // Dialog.dismiss() fires the dismiss listener only when the dialog was showing.
        if (!wasShowing) callback?.invoke(false)
    }
}
