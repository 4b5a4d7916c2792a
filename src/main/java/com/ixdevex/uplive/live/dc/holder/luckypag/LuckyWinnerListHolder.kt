/*
 * Binds one lucky-bag winner row. The init block looks up the views once, and setDatas fills them
 * from a GameLuckyWinnerModel: a 1-based rank, avatar, name, gift icon, gift count, gender icon,
 * grade and VIP level. isLive is set from outside and turns on highlighting of the current
 * account's name.
 */
package com.ixdevex.uplive.live.dc.holder.luckypag

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.json.GameLuckyWinnerModel
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.VipGradeTagView
import unnamed.AccountUtils
import unnamed.GradeView
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PageManager

class LuckyWinnerListHolder(manager: PageManager, itemView: View) : RecyclerHolder<GameLuckyWinnerModel>(manager, itemView) {
    private var tv_num: TextView? = null
    private var iv_avatar: PPImageView? = null
    private var tv_name: TextView? = null
    private var nameDefaultColors: ColorStateList? = null
    private var iv_gift: PPImageView? = null
    private var tv_gift_count: TextView? = null
    private var ivGender: ImageView? = null
    private var gradeView: GradeView? = null

    private var vipGradeTagView: VipGradeTagView? = null
    /**
     * False by default, and only when it is true can the name colour change.
     */
    var isLive: Boolean = false


    init {
        tv_num = itemView.findViewById(R.id.tv_num)
        iv_avatar = itemView.findViewById(R.id.iv_avatar)
        tv_name = itemView.findViewById(R.id.tv_name)
        nameDefaultColors = tv_name?.textColors
        iv_gift = itemView.findViewById(R.id.iv_gift)
        tv_gift_count = itemView.findViewById(R.id.tv_gift_count)
        ivGender = itemView.findViewById(R.id.ivGender)
        gradeView = GradeView(itemView)
        vipGradeTagView = itemView.findViewById(R.id.vipGradeTagView)

    }

    @LintSuppress("SetTextI18n")
    override fun setDatas(data: GameLuckyWinnerModel, position: Int, count: Int) {
        try {
            // Rank is the adapter position plus one, so position 0 shows "1".
            tv_num?.text = "${position + 1}"
            iv_avatar?.setAutoPlayUrl(data.avatar)
            tv_name?.text = data.username
            // The highlight needs both conditions: the row is bound in live mode and its uid
            // equals the logged-in uid.
            if (isLive && data.uid == AccountUtils.getUid()) {
                tv_name?.setTextColor(manager.getColor(R.color.color_lucky_bag_name_sel_color))
            } else if (nameDefaultColors != null) {
                tv_name?.setTextColor(nameDefaultColors)
            }
            iv_gift?.setAutoPlayUrl(data.giftIconUrl)
            // RTL layouts put the multiplier after the number, so an amount of 5 shows "5x"
            // instead of "x5".
            if (ListUtils.isRtl(manager.context)) {
                tv_gift_count?.text = data.amount.toString() + "x"

            } else {
                tv_gift_count?.text ="x${data.amount}"
            }
            ivGender?.setImageResource(NetworkUtils2.getGenderIcon(data.gender))
            gradeView?.setGrade(data.grade)
            //vip等级
            vipGradeTagView?.setGrade(data.vipLevel)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
