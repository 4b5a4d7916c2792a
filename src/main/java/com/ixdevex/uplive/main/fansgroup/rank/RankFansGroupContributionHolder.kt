/*
 * Binds one FansRankInfo row of the contribution ranking: avatar, name, gender, popularity value,
 * invisibility icon, grade, VIP state, official badge and fans-group medal. The owner sets
 * groupName and popRankLevel, which are read only when setDatas builds the medal, so changing them
 * takes effect on the next bind. setDatas stores the row data as the item view's tag. onClick
 * reads it back to open that user's profile, or shows a toast for the mystery uid.
 */
package com.ixdevex.uplive.main.fansgroup.rank

import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.widget.FansGroupMedal
import com.ixdevex.uplive.live.widget.FansGroupMemberMetal
import com.ixdevex.uplive.profile.adapter.holder.RankDefaultBaseHolder
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass
import com.ixdevex.uplive.proto.fans.FansPopularRankFans.FansRankInfo
import com.ixdevex.uplive.utils.i18n.PPI18nUtils
import unnamed.ClickUtils
import unnamed.ImageUrlUtils
import unnamed.LinkOpener
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.PremiumUtils

class RankFansGroupContributionHolder(
    manager: PageManager?,
    itemView: View?,
    groupName: String? = null, // 粉丝团的name
    popRankLevel: Int? = -1 // 本群粉丝团的人气排名
) :
    RankDefaultBaseHolder<FansRankInfo>(manager, itemView, null, "") {
    // 贡献值
    private var txtUnRank: TextView? = null
    private var fansGroupMedal: FansGroupMemberMetal? = null

    var groupName: String? = groupName
    var popRankLevel: Int? = popRankLevel

    /**
     * This init block comes after the property initializers. Views found by initViews are
     * therefore not reset by the `= null` initializers that run before it.
     */
    init {
        initView(itemView)
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        txtUnRank = view?.findViewById<TextView>(R.id.txtUnRank)
        fansGroupMedal = view?.findViewById<FansGroupMemberMetal>(R.id.fansGroupMedal)
        // txtUnRank is forced visible because this row always shows the popularity value in it.
        txtUnRank?.visibility = View.VISIBLE

    }

    override fun onClick(v: View?) {
        // Clicks are dropped whenever ClickUtils.canClick() returns false.
        if (!ClickUtils.canClick()) {
            return
        }
        (v?.getTag() as? FansRankInfo)?.let {
            if (it.uid == APIConfigs.getMysteryUid()) {
                manager.showToastShort(R.string.mytery_jump_banned)
            } else {
                LinkOpener.openProfile(manager.context, it.uid)
            }
        }

    }

    override fun setDatas(`data`: FansRankInfo) {

        itemView.tag = `data`

        // The avatar is requested in its "_80_80" sized form rather than at full size.
        ivPhoto?.setImageURI(ImageUrlUtils.getSizedUrl(`data`.avatar, "_80_80"))
        txtName?.text = `data`.userName

        ivGender?.setImageResource(NetworkUtils2.getGenderIcon(`data`.gender))

        // popularNum is shown with the locale's digit grouping from PPI18nUtils.
        txtUnRank?.text =
            PPI18nUtils.getI18nApi().numberSeparatorFormat(`data`.popularNum, null)
        if (`data`.isInvisible) {
            icInvisible?.visibility = View.VISIBLE
        } else {
            icInvisible?.visibility = View.GONE
        }
        gradeView?.setGrade(`data`.grade)

        vipGrade.setGrade(`data`.vipLevel)
        vipCoverView?.setVipLevel(`data`.vipLevel)
        vipGrade.setShowMember(PremiumUtils.isPremium(`data`.premiumInfo))

        setOfficialAuthView(`data`.officialAuth.toLong())

        //设粉丝团 团勋章
        FansGroupMedal.FansGroupMedalInfo().let {
            it.groupName = groupName ?: ""
            it.groupLevel = `data`.fansLevel
            // Only members with NORMAL status show the group's rank at full opacity. For example,
            // with popRankLevel 5, a NORMAL member gets rank 5 at alpha 1, while any other status
            // gets rank 0 at alpha 0.5. A null popRankLevel becomes 0.
            if (`data`.fansStatus == FansInfoOuterClass.FansInfo.Status.NORMAL.number) {
                it.popularityRank = popRankLevel ?: 0
                fansGroupMedal?.alpha = 1f
            } else {
                it.popularityRank = 0
                fansGroupMedal?.alpha = 0.5f
            }

            fansGroupMedal?.setFansGroupMedalInfo(it)
        }
    }

}
