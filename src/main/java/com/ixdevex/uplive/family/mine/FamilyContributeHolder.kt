/*
 * Fills three fixed name and point slots from a contributor list, hiding the slots it has no one
 * for.
 */
package com.ixdevex.uplive.family.mine

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.family.model.FamilyMemberModel
import unnamed.LiveManager

/** The contribution card (family_card_contribute): the top three contributors with their points, best first. */
class FamilyContributeHolder(private val manager: LiveManager, private val view: View?) {

    private val names = intArrayOf(R.id.tvContributeName1, R.id.tvContributeName2, R.id.tvContributeName3)
    private val points = intArrayOf(R.id.tvContributePoint1, R.id.tvContributePoint2, R.id.tvContributePoint3)

    fun setContributionRank(contributes: List<FamilyMemberModel>?) {
        val card = view ?: return
        // Points 10, 40, 25, 5 and 30 give 40, 30 and 25; a null list gives none.
        val top = contributes.orEmpty().sortedByDescending { it.point }.take(3)
        for (i in names.indices) {
            val member = top.getOrNull(i)
            card.findViewById<TextView>(names[i])?.apply {
                // INVISIBLE keeps an empty slot's space, so the filled ones do not move.
                visibility = if (member == null) View.INVISIBLE else View.VISIBLE
                text = member?.username ?: ""
            }
            card.findViewById<TextView>(points[i])?.apply {
                visibility = if (member == null) View.INVISIBLE else View.VISIBLE
                text = member?.point?.toString() ?: ""
            }
        }
    }
}
