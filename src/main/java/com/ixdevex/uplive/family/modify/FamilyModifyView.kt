/*
 * Shows a family's avatar, name, flag and notice as a card and, on request, opens the single-field
 * editor on it. The card is either inflated into the given container or is the container itself.
 * Each setter updates one view, so the page can refresh the card when the editor's FamilyHolder
 * event arrives.
 */
package com.ixdevex.uplive.family.modify

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.family.model.FamilyModel
import unnamed.ImageUrlUtils
import unnamed.LiveManager

/**
 * The family's card on the create/edit page: avatar, name, flag (pai) and notice. With
 * [openEditor] a tap on the card opens FamilyModifySingleActivity on the same family ("key"); the
 * edits come back to the page as a FamilyHolder event.
 */
class FamilyModifyView(container: View, private val manager: LiveManager, private val familyModel: FamilyModel, openEditor: Boolean) {
    /**
     * A ViewGroup container gets the layout inflated without attaching and then added by hand; any
     * other view is used as the card as it stands and must already hold the card's ids. This
     * property comes before the view lookups because Kotlin runs property initializers in
     * declaration order.
     */
    private val rootView: View = (container as? ViewGroup)?.let {
        LayoutInflater.from(manager.getContext()).inflate(R.layout.family_modify_view, it, false).also { view -> it.addView(view) }
    } ?: container
    private val avatarView: ImageView? = rootView.findViewById(R.id.ivFamilyAvatar)
    private val nameView: TextView? = rootView.findViewById(R.id.tvFamilyName)
    private val paiView: TextView? = rootView.findViewById(R.id.tvFamilyBrand)
    private val noticeView: TextView? = rootView.findViewById(R.id.tvFamilyNotice)

    init {
        // Null fields are skipped, leaving the layout's own text or image.
        familyModel.avatar?.let { setAvatar(it) }
        familyModel.name?.let { setName(it) }
        familyModel.pai?.let { setPai(it) }
        familyModel.notice?.let { setNotice(it) }
        if (openEditor) {
            rootView.setOnClickListener {
                val context = manager.getContext()
                context.startActivity(Intent(context, FamilyModifySingleActivity::class.java).putExtra("key", familyModel as Parcelable))
            }
        }
    }

    fun setAvatar(url: String?) {
        // A null or empty url keeps the current image; any other url is shown in its _200_200
        // sized form.
        if (!url.isNullOrEmpty()) {
            avatarView?.setImageURI(Uri.parse(ImageUrlUtils.getSizedUrl(url, "_200_200")))
        }
    }

    fun setName(name: String) {
        nameView?.text = name
    }

    fun setPai(pai: String) {
        paiView?.text = pai
    }

    fun setNotice(notice: String) {
        noticeView?.text = notice
    }
}
