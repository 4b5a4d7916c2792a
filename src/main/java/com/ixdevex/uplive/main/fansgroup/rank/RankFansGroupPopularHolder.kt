/*
 * Binds one row of the fans-group popularity ranking: avatar, name, gender, grade and VIP badges,
 * popularity count and a group description line. The top three positions get medal backgrounds and
 * photo frames, and later positions get a plain number. The bound AnchorRankInfo is kept in the
 * item view's tag, so a click can open that anchor's profile.
 */
package com.ixdevex.uplive.main.fansgroup.rank

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.model.mall.RankTypeModel
import com.ixdevex.uplive.profile.adapter.holder.RankDefaultBaseHolder
import com.ixdevex.uplive.proto.fans.FansPopularRankAnchor
import com.ixdevex.uplive.utils.i18n.PPI18nUtils
import unnamed.ClickThrottle
import unnamed.ImageUrlUtils
import unnamed.LinkOpener
import unnamed.LintSuppress
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.PremiumUtils
import unnamed.StringUtils

/**
 * 粉丝团排行榜 * 单个人适配holder
 */
class RankFansGroupPopularHolder
(manager: PageManager?, itemView: View?, model: RankTypeModel?, timeZoneTip: String?, var groupId: Long? = 0) :
        RankDefaultBaseHolder<FansPopularRankAnchor.AnchorRankInfo>(manager, itemView, model, timeZoneTip) {

    private var ivBG: ImageView? = null
    private var txtUnRank: TextView? = null

    // txtUnRank is made visible for every row, because it holds the popularity count set in
    // setDatas.
    override fun initViews(view: View?) {
        super.initViews(view)
        txtUnRank = view?.findViewById<TextView>(R.id.txtUnRank)
        ivBG = view?.findViewById<ImageView>(R.id.ivBG)
        txtUnRank?.visibility = View.VISIBLE
        initTxtNo()
    }

    // Clicks that come too fast are dropped. Otherwise the tag set in setDatas supplies the uid of
    // the profile to open, and any other tag type is ignored.
    override fun onClick(v: View?) {
        if (!ClickThrottle.canClick()) {
            return
        }
        val rank = v?.tag
        if (rank is FansPopularRankAnchor.AnchorRankInfo) {
            LinkOpener.openUserProfile(manager.context, rank.uid)
        }
    }


    @LintSuppress("SetTextI18n")
    override fun setNo(position: Int) {
        // Position is zero-based: positions 0, 1 and 2 get the first, second and third medal and
        // frame, while position 4 shows the text "5" with its background removed.
        txtNo?.text = ""
        when (position) {
            0 -> {
                txtNo?.setBackgroundResource(R.mipmap.contribution_first_logo)
                ivBG?.setImageResource(R.mipmap.rank_star_first_photo)
            }
            1 -> {
                txtNo?.setBackgroundResource(R.mipmap.contribution_second_logo)
                ivBG?.setImageResource(R.mipmap.rank_star_second_photo)
            }
            2 -> {
                txtNo?.setBackgroundResource(R.mipmap.contribution_third_logo)
                ivBG?.setImageResource(R.mipmap.rank_star_third_photo)
            }
            else -> {
                txtNo?.text = (position + 1).toString()
                txtNo?.setBackgroundResource(0)
                ivBG?.setImageDrawable(null)
            }
        }
    }


    @LintSuppress("SetTextI18n")
    override fun setDatas(data: FansPopularRankAnchor.AnchorRankInfo, position: Int) {
        itemView.tag = data
        ivPhoto?.setImageURI(ImageUrlUtils.appendSuffix(data.avatar, "_80_80"))
        txtName?.text = data.anchorName
        ivGender?.setImageResource(NetworkUtils2.getGenderIcon(data.gender))
        // The popularity count is formatted with the i18n number separator format, with null as
        // the second argument.
        txtUnRank?.text = PPI18nUtils.getI18nApi().numberSeparatorFormat(data.popularNum, null)
        txtDes?.text = "${data.groupName} | ${StringUtils.format(manager.getString(R.string.popularity_list10_970), data.assistUserNum)}"
        gradeView?.setGrade(data.grade)
        vipGrade?.setGrade(data.vipLevel)
        // The VIP cover is set only for rows after the top three.
        if (position >= 3) {
            vipCoverView?.setVipLevel(data.vipLevel)
        }
        setNo(position)
        vipGrade?.setShowMember(PremiumUtils.isPremium(data.premiumInfo))
        setOfficialAuthView(data.officialAuth.toLong())
        txtDes?.visibility = View.VISIBLE
        var groupName = data.groupName
        // An empty group name falls back to the generic fans group string, and the description
        // line is then set again with this name and wider spacing around the separator.
        if (groupName.isEmpty()) {
            groupName = "${manager.getString(R.string.fansgroup)}"}
        txtDes?.text = "$groupName  |  ${StringUtils.format(manager.getString(R.string.popularity_list10_970), data.assistUserNum)}"
    }
}
