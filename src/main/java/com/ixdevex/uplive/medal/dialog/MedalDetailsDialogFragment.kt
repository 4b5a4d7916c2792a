/*
 * Shows one medal's wall picture in a dialog. newInstance stores the medal in the arguments under
 * KEY_ITEM, and onBindViewHolder reads it back, picks the wall-type resource and loads its url.
 * The view with id imageView gets an onBlockClick handler that dismisses the dialog.
 */
package com.ixdevex.uplive.medal.dialog

import android.os.Bundle
import android.widget.ImageView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.medal.adapter.item.MedalListItem
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass.ActivityMedalInfo
import unnamed.ViewHolder

/** Another user's medal, shown large (tap on their medal wall); the close icon dismisses it. */
class MedalDetailsDialogFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_medal_prompt_tips_view

    override fun onBindViewHolder(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        // Without this argument, as when the fragment was not built by newInstance, medal is null
        // and so is the picture url passed below.
        val medal = arguments?.getSerializable(KEY_ITEM) as ActivityMedalInfo?
        (holder?.getView(R.id.imageView) as ImageView?)?.onBlockClick { dismiss() }
        val picture = medal?.let { MedalListItem.pictureOf(it.resourcesList, MedalListItem.RESOURCE_TYPE_WALL) }
        (holder?.getView(com.aig.ludoup.R.id.ppImageView) as PPImageView?)?.setImageURI(picture?.url)
    }

    override fun setDialogStyle(): Boolean {
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog)
        return true
    }

    companion object {
        const val KEY_ITEM = "KEY_ITEM"

        fun newInstance(item: ActivityMedalInfo): MedalDetailsDialogFragment {
            val fragment = MedalDetailsDialogFragment()
            // Kept in the arguments bundle, so the medal is still there when the fragment is
            // re-created.
            fragment.arguments = Bundle().apply { putSerializable(KEY_ITEM, item) }
            return fragment
        }
    }
}
