/*
 * Writes a FamilyDetailModel into a card view found by id; with no view, every call does nothing,
 * and missing values show as empty text or zero.
 */
package com.ixdevex.uplive.family.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.family.model.FamilyDetailModel
import unnamed.ImageUrlUtils
import unnamed.LiveManager

/**
 * The big family card (family_card_big): avatar, name, brand, notice, member count and the
 * family's rank and points. The menu (edit/leave) is hidden where the page has none.
 */
class FamilyCardBigHolder(private val manager: LiveManager, private val view: View?) {

    fun hideMenu() {
        view?.findViewById<View>(R.id.ivFamilyMenu)?.visibility = View.GONE
    }

    fun setData(model: FamilyDetailModel) {
        val card = view ?: return
        val family = model.familyInfo
        card.findViewById<TextView>(R.id.tvFamilyName)?.text = family?.name ?: ""
        card.findViewById<TextView>(R.id.tvFamilyBrand)?.text = family?.brand ?: ""
        card.findViewById<TextView>(R.id.tvFamilyNotice)?.text = family?.notice ?: ""
        card.findViewById<TextView>(R.id.tvFamilyMembers)?.text = (family?.memberNumber ?: 0).toString()
        // A rank of zero or below, or none, shows "-".
        card.findViewById<TextView>(R.id.tvFamilyRank)?.text = model.familyRank?.rankNo?.takeIf { it > 0 }?.toString() ?: "-"
        // Points come from the rank first, then the family, then 0.
        card.findViewById<TextView>(R.id.tvFamilyPoint)?.text = (model.familyRank?.point ?: family?.point ?: 0L).toString()
        // With no avatar the image is left as it was; the URL is asked for with the "_200_200"
        // size.
        family?.avatar?.let { url ->
            card.findViewById<ImageView>(R.id.ivFamilyAvatar)?.setImageURI(android.net.Uri.parse(ImageUrlUtils.getSizedUrl(url, "_200_200")))
        }
    }
}
