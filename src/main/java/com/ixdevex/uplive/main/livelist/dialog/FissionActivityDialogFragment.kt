/*
 * Shows a dialog with a cover image loaded from a URL given in the fragment arguments, an animated
 * button image from a fixed remote path, and a close icon. newInstance puts the URL in the
 * arguments bundle and the click callback in a companion field. onBindViewHolder later reads both
 * when it wires up the views. Tapping the cover or the button calls the callback and then
 * dismisses the dialog; the close icon only dismisses it.
 */
package com.ixdevex.uplive.main.livelist.dialog

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.utils.RemoteResourceUtils
import unnamed.ViewHolder

class FissionActivityDialogFragment : BaseDialogFragment() {

    private val coverButtonUrl = RemoteResourceUtils.REMOTE_COMMON_UP + "ic_fission_cover_button.webp"
    companion object {
        /**
         * This field lives in the companion, so every instance shares it. Each newInstance call
         * replaces it, and calling newInstance without a listener clears it to null.
         */
        var imageClickListener: ImageClickListener? = null

        private const val KEY_COVER_URL = "KEY_COVER_URL"
        private const val HORIZONTAL_MARGIN_VALUE_DP = 30 //弹窗左右边距
        const val DIALOG_PRIORITY = 1//自定义优先级
        const val TASK_ID = 0x1002

        fun newInstance(coverUrl: String, imageClickListener: ImageClickListener? = null): FissionActivityDialogFragment {
            val fragment = FissionActivityDialogFragment()

            val bundle = Bundle().apply {
                putString(KEY_COVER_URL, coverUrl)
            }
            // The URL travels in the arguments rather than a field, so onBindViewHolder reads it
            // back from there.
            fragment.arguments = bundle
            Companion.imageClickListener = imageClickListener
            return fragment
        }


    }

    override fun onBindViewHolder(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        val coverImageView = holder?.getView(R.id.ivCover) as PPImageView?
        val coverButtonImageView = holder?.getView(R.id.ivCoverButton) as PPImageView?
        val closeImageView = holder?.getView(R.id.ivClose) as ImageView?
        arguments?.getString(KEY_COVER_URL)?.run {
            // A null URL skips the block through the safe call, and an empty one leaves the cover
            // unloaded.
            if (isNotEmpty()) {
                coverImageView?.setGoldProgressAnimOnce(Uri.parse(this), null)
            }
        }
        coverButtonImageView?.setAutoPlayUrl(coverButtonUrl)

        closeImageView?.onBlockClick {
            dismiss()
        }

        coverImageView?.onBlockClick {
            imageClickListener?.onImageClick()
            dismiss()
        }

        coverButtonImageView?.onBlockClick {
            imageClickListener?.onImageClick()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMargin(HORIZONTAL_MARGIN_VALUE_DP)
        setOutCancel(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fission_activity
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (activity?.isChangingConfigurations != true) {
            imageClickListener = null
        }
    }

    interface ImageClickListener {
        fun onImageClick()
    }
}
