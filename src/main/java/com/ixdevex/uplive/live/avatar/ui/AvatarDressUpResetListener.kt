/*
 * Resets the avatar's dress-up props once the user confirms an alert. The confirm callback closes
 * the dialog, shows loading, pushes the stored user avatar data back into the native bridge,
 * detaches the item-changed listener and asks the scenes view to refetch customization data. When
 * the fetch reports back, handleResetResult dismisses loading. On success it clears the cart,
 * preview data, label colors and expiry row and refreshes the visible props page; on failure it
 * shows a toast. In both cases it drops the data-update listener.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ixdevex.uplive.live.R
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import unnamed.AvatarDataManager
import unnamed.LogUtils
import unnamed.SafeClickListener

/**
 * Reset avatar dressUp props
 *
 */
class AvatarDressUpResetListener(private val owner: AvatarDressUpDC) : SafeClickListener() {
    override fun onClicked(v: View?) {
        super.onClicked(v)
        owner.manager.showAlert(
            "",
            owner.getString(R.string.reset_dialog_title),
            owner.getString(R.string.avatar_creat_me_resetsetting_ok_1_810),
            owner.getString(R.string.cancel),
            { dialog, _ ->
                dialog.dismiss()
                owner.manager.showloading()
                val userAvatarModel = AvatarDataManager.getInstance().getUserAvatarModel()
                // Native data is overwritten only when a stored model exists with non-empty
                // avatarData; otherwise the fetch runs against whatever the bridge already holds.
                if (userAvatarModel != null && userAvatarModel.avatarData?.isNotEmpty() == true) {
                    UpAvatarBridge.nativeSetUserAvatarCustomizationData(AvatarDataManager.getInstance().getUserAvatarModel().avatarData)
                }
                owner.mAvatarScenesView.setOnAvatarItemChangedListener(null)
                owner.mAvatarScenesView.fetchCustomizationData { isSuccess ->
                    handleResetResult(owner, isSuccess)
                }
            },
            null
        )
    }

    companion object {
        /**
         * Called from the fetch callback; loading is dismissed first, so the spinner is removed on
         * both success and failure.
         */
        private fun handleResetResult(dc: AvatarDressUpDC, isSuccess: Boolean) {
            dc.manager.dismissLoading()
            LogUtils.logWithTag("UnityAvatar", "重置结果isSuccess = $isSuccess")
            if (isSuccess) {
                dc.clearPropsItemsShoppingCart()
                AvatarDataManager.getInstance().getUserAvatarModel()?.let {
                    dc.dressUpController?.setPreviewAvatarModel(it)
                }

                val llExpireDateLayout = dc.view.findViewById<LinearLayout>(R.id.llExpireDateLayout)
                llExpireDateLayout?.visibility = View.GONE
                dc.clearLabelHsvColor()
                // After a successful reset the Reset button is disabled, and Save stays enabled
                // only when the controller reports a gender change.
                dc.dressUpController?.let {
                    it.clearAvatarPreviewData()
                    val avatarDressUpResetBtn =
                        dc.view.findViewById<TextView>(R.id.avatarDressUpResetBtn)
                    avatarDressUpResetBtn?.isEnabled = false
                    val avatarDressUpSaveBtn =
                        dc.view.findViewById<TextView>(R.id.avatarDressUpSaveBtn)
                    avatarDressUpSaveBtn?.isEnabled = it.isAvatarGenderHasChanged()
                }
                // Only the page currently shown in the label pager is told that its item list
                // changed.
                val currentItem =
                    dc.view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2).currentItem
                dc.propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
                dc.updatePreviewBtnPosition()
            } else {
                dc.showToastShort(R.string.avatar_resource_load_error)
            }
            // Cleared on both paths, after the result has been handled.
            dc.mAvatarScenesView.setAvatarDataUpdateListener(null)
        }
    }
}
