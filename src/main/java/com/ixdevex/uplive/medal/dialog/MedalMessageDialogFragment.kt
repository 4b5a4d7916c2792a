/*
 * Shows a medal-unlock congratulation dialog built from a MedalMessageModel stored in the fragment
 * arguments. Binding marks the message read on a background thread, loads the medal image and
 * description, and sets both the close icon and the follow-up text to dismiss. A one-time pre-draw
 * listener checks how many lines the description wraps to, and when it is a single line it
 * enlarges the title's bottom margin.
 */
package com.ixdevex.uplive.medal.dialog

import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.medal.data.model.MedalMessageModel
import unnamed.BackgroundExecutor
import unnamed.MedalTracker
import unnamed.ViewHolder

/**
 * 勋章 - 解锁提示对话框
 */
open class MedalMessageDialogFragment : BaseDialogFragment() {

    override fun onBindViewHolder(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        val bundle = this.arguments
        // Null when the fragment was built without the item argument; the image is then never
        // loaded and the description is cleared.
        val item = bundle?.getSerializable(KEY_ITEM) as MedalMessageModel?
        BackgroundExecutor.getInstance().executeOnBackgroundThread {
            // -1 is passed when there is no item.
            MedalTracker.getInstance().markMessageRead(item?.Id ?: -1)
        }

        val closeIcon =
            holder?.getView(R.id.imageView) as ImageView?
        closeIcon?.onBlockClick { dismiss() }

        val imageView =
            holder?.getView(com.aig.ludoup.R.id.ppImageView) as PPImageView?
        item?.let { imageView?.setAutoPlayUrl(it.imageUrl) }

        val titleText =
            holder?.getView(com.aig.ludoup.R.id.titleText) as TextView?
        titleText?.text = resources.getString(R.string.congratulations_on_your_medal)

        val nameText =
            holder?.getView(R.id.nameText) as TextView?
        nameText?.text = item?.medalDesc
        if (nameText != null) {
            // The line count is known only after layout, so the check waits for the first pre-draw
            // pass.
            nameText.viewTreeObserver?.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed first so the margin is adjusted once, not on every frame.
                    nameText.viewTreeObserver.removeOnPreDrawListener(this)
                    val line = nameText.lineCount

                    // if textView is single line, fix title margin bottom
                    if (line <= 1) {
                        val layoutTitle =
                            nameText.rootView.findViewById<TextView>(com.aig.ludoup.R.id.titleText)
                        val layoutTitleLayoutParams = layoutTitle.layoutParams as LinearLayout.LayoutParams
                        // Converts 30 dp to pixels: a density of 2.0 gives 60 px and 3.0 gives 90
                        // px. The cast requires the title's parent to be a LinearLayout.
                        layoutTitleLayoutParams.bottomMargin =
                            (30.0f * nameText.resources.displayMetrics.density).toInt()
                        layoutTitle.layoutParams = layoutTitleLayoutParams
                    }
                    // Returning true lets this frame draw, and the reassigned layout params
                    // request a new layout pass.
                    return true
                }
            })
        }

        val nextText = holder?.getView(com.aig.ludoup.R.id.textGotoView) as TextView?
        nextText?.onBlockClick { dismiss() }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_medal_prompt_tips_view
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setDialogStyle(): Boolean {
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog)
        return true
    }

    companion object {
        const val KEY_ITEM = "KEY_ITEM"

        /**
         * The item goes into the bundle as a Serializable, so it survives re-creation and is read
         * back in onBindViewHolder.
         */
        fun newInstance(item: MedalMessageModel): MedalMessageDialogFragment {
            val fragment = MedalMessageDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_ITEM, item)
            fragment.arguments = bundle
            return fragment
        }
    }
}
