/*
 * Shows a pop-up for returning users that displays an image taken from a serialized PopWindowsVo
 * in the fragment arguments. newInstance stores the item under KEY_ITEM, and onBindViewHolder
 * reads it back to load the image and set up the clicks. Tapping the image view only dismisses the
 * dialog. Tapping the picture records a click statistic, opens SignInMainActivity and then
 * dismisses. The DialogContract methods turn the platform dialog callbacks into the contract's own
 * listeners, and show() needs setFragmentManager to have been called first.
 */
package com.ixdevex.uplive.checkin.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.checkin.SignInMainActivity
import com.ixdevex.uplive.proto.activity.UserPopWindows
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import unnamed.OnDismissCallback
import unnamed.OnShowCallback
import unnamed.ViewHolder
import unnamed.DialogContract

class UserBackMessageDialogFragment : BaseDialogFragment(), DialogContract {

    var manager: FragmentManager? = null

    override fun onBindViewHolder(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        // This is null when newInstance received a null item, because no arguments bundle is set
        // in that case, and the picture's URL then stays unset.
        val dataVo = arguments?.getSerializable(KEY_ITEM) as UserPopWindows.PopWindowsVo?
        (holder?.getView(R.id.imageView) as ImageView?)?.onBlockClick {
            dismiss()
        }
        val ppImageView = holder?.getView(com.aig.ludoup.R.id.ppImageView) as PPImageView?
        if (dataVo != null) {
            ppImageView?.setAutoPlayUrl(dataVo.imgUrl)
        }
        ppImageView?.onBlockClick {
            // The statistic is saved before navigating and dismissing, so the click is recorded
            // even when no context is attached.
            ClientStatisticsReporter.saveStatistics(
                ClientStatisticsModel()
                    .buildEventId("old_user_callback_window_click")
            )
            context?.apply {
                // Opens the sign-in screen with the second TASK_TYPE entry and the value 5, and
                // opens nothing if the fragment has no context.
                SignInMainActivity.startActivity(this, SignInMainActivity.TASK_TYPE[1], 5)
            }
            dismiss()
        }

    }

    override fun getLayoutId(): Int = R.layout.dialog_user_back_prompt_tips_view

    override fun isActive(): Boolean {
        return true
    }

    override fun isShowing(): Boolean {
        // Reports false until the underlying dialog has been created.
        return dialog?.isShowing ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setDialogStyle(): Boolean {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog)
        return true
    }

    /**
     * Returns this so that the call can be chained straight into show().
     */
    fun setFragmentManager(manager: FragmentManager?): BaseDialogFragment {
        this.manager = manager
        return this
    }

    override fun setOnDismissListener(listener: OnDismissCallback?) {
        // Wraps the contract callback in a platform listener and drops the DialogInterface
        // argument.
        setOnDismissListener(DialogInterface.OnDismissListener { di: DialogInterface? ->
            listener?.onDismiss()
        })
    }

    override fun setOnShowListener(listener: OnShowCallback?) {
        setOnShowListener(DialogInterface.OnShowListener { di: DialogInterface? ->
            listener?.onShow()
        })
    }

    override fun show() {
        // Passes the stored manager, which stays null unless setFragmentManager was called.
        show(manager)
    }

    companion object {
        const val KEY_ITEM: String = "KEY_ITEM"
        fun newInstance(item: UserPopWindows.PopWindowsVo?): UserBackMessageDialogFragment {
            val fragment = UserBackMessageDialogFragment()
            if (item != null) {
                val bundle = Bundle()
                bundle.putSerializable(KEY_ITEM, item)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
