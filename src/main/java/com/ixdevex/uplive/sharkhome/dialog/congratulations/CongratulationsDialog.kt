/*
 * Shows a non-cancelable congratulations dialog whose content view comes from the manager's DC.
 * showDialog stores the callback, fills the DC with the pack data and gives the DC the dialog
 * before showing it. The show and dismiss listeners report true and false through the stored
 * callback.
 */
package com.ixdevex.uplive.sharkhome.dialog.congratulations

import android.app.Dialog
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.utils.AlertDialogBuilder
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.PacksDialog

/**
 * 恭喜弹窗
 */
class CongratulationsDialog(
    context: BaseActivity,layoutInflater: LayoutInflater,
) : PacksDialog<HomePageRecharge.DataDTO.PacksDTO> {
    private val congratulationsManager by lazy {
        CongratulationsManager(context , layoutInflater)
    }
    var isThereABulletBoxDisplayed: ((Boolean) -> Unit)? = null
    private val dialog: Dialog by lazy {
        // Reading the content view here creates the manager and its DC the first time the dialog
        // is built.
        AlertDialogBuilder.createDialog(congratulationsManager.getDC().getContentView(), /* context = */ context).apply {
            // Back presses and outside taps do not close it. Only dismiss() calls, such as
            // dismissDialog, do.
            setCancelable(false)
            setOnShowListener {
                isThereABulletBoxDisplayed?.invoke(true)
            }

            setOnDismissListener {
                isThereABulletBoxDisplayed?.invoke(false)
            }
        }
    }

    override fun showDialog(
        data: HomePageRecharge.DataDTO.PacksDTO,
        isThereABulletBoxDisplayed: (Boolean) -> Unit
    ) {
        this.isThereABulletBoxDisplayed = isThereABulletBoxDisplayed
        // The view is updated before show(), so the dialog never appears with the previous pack's
        // data.
        congratulationsManager.getDC().updateView(data)
        congratulationsManager.getDC().setDialog(dialog)
        dialog.show()
        VdsAgent.showDialog(dialog)
    }

    override fun dismissDialog() {
        dialog.dismiss()
    }
}
