/*
 * Binds the header of the fans group task page: group avatar and title, a love-point level bar,
 * and a "points today" bubble that slides along that bar. An optional popularity-ticket section
 * has its views looked up only the first time `ticketData` is set. One shared `clickListener`
 * serves all tappable children, and the ticket children also pick it up when they are first found,
 * so the listener and `ticketData` can be set in either order. Set `hostName` before `data`,
 * because the title is formatted from it inside the `data` setter.
 */
package com.ixdevex.uplive.main.fansgroup.task

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.main.fansgroup.FansGroupNewDC
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage
import com.ixdevex.uplive.proto.fans.FansPopularTicketSendInfo
import com.ixdevex.uplive.utils.ListUtils
import unnamed.StringUtils
import unnamed.DensityUtil
import unnamed.LintSuppress

class FansGroupTaskHeaderNewViewHolder(itemView: View) : BaseFansGroupTaskViewHolder(itemView), View.OnClickListener {

    private val isRTL by lazy {
        ListUtils.isRtl(context)
    }

    /**
     * Reassigns the listener to every tappable child. The ticket views below are still null until
     * `initTicketView` has run, so `initTicketView` applies this listener to them itself.
     */
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            groupMemberGroup?.setOnClickListener(value)
            ivGuid?.setOnClickListener(value)
            monthPointGroup?.setOnClickListener(value)
            trueLoveFansGroup?.setOnClickListener(value)
            txtGradeLevel?.setOnClickListener(value)

            txtSendPopular?.setOnClickListener(value)
            txtPopularRankAssist?.setOnClickListener(value)
            txtPopularRankDesc?.setOnClickListener(value)
        }
    var data: FansApiGroupTaskPage.Response? = null
        @LintSuppress("SetTextI18n")
        set(value) {
            field = value
            value?.let {
                ivFansGroupPhoto?.setImageURI(value.groupInfo.avatar)
                txtFansGroupName?.text = StringUtils.format(context.getString(R.string.uplive_truelovegroup_whose_870), hostName)

                // The two numbers swap places for right-to-left layouts. For example, current 30
                // and next 100 gives "100/30" instead of "30/100".
                if (isRTL) {
                    progressValueText.text = value.fansInfo.nextLevelPoint.toString() + "/" + value.fansInfo.currLevelPoint
                } else {
                    progressValueText.text = value.fansInfo.currLevelPoint.toString() + "/" + value.fansInfo.nextLevelPoint
                }
                lovePoint.text = StringUtils.format(context.getString(R.string.uplive_truelovegroupe_lovepoints_today_870), value.fansInfo.dailyPointLimit)
                // Max must be set before progress, because ProgressBar clamps progress to the
                // current max. With an old max of 100, a new progress of 150 set first would stick
                // at 100 even after max became 200.
                lovePointProgressBar.max = value.fansInfo.nextLevelPoint
                lovePointProgressBar.progress = value.fansInfo.currLevelPoint
                joinedDays.text = StringUtils.formatPlural(R.plurals.fansgroup_join_days, value.fansInfo.accompanyDays)
                groupMemberCount?.text = value.groupInfo.fansNumber.toString()
                // For example, fansLevel 3 shows "Lv3".
                loveGrade?.text = "Lv" + value.fansInfo.fansLevel

                if (value.totalPointToday > 0) {
                    lovePointDesc.text = StringUtils.format(context.getString(R.string.uplive_true_love_960), value.totalPointToday)
                    // Views are recycled, so the tag marks a bubble that already has its rounded
                    // background and stops a new drawable being built on every bind.
                    lovePointDesc.takeIf { it.tag != "background" }?.apply {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.cornerRadius = DensityUtil.dpToPx(this@FansGroupTaskHeaderNewViewHolder.context, 5f).toFloat()
                        gradientDrawable.setColor(Color.parseColor("#E0FE63B5"))
                        background = gradientDrawable
                        tag = "background"
                    }
                    // Widths are still zero before layout. Posting to the bar runs the positioning
                    // after a layout pass, and only then are the bubble and its triangle made
                    // visible, so they never show at a wrong offset.
                    lovePointProgressBar.post {
                        getViewHorizontalBias(loveTriangle)
                        getViewHorizontalBias(lovePointDesc)
                        lovePointDesc.visibility = View.VISIBLE
                        loveTriangle.visibility = View.VISIBLE
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the space they take up, so the rest of the
                    // header does not shift between binds.
                    lovePointDesc?.visibility = View.INVISIBLE
                    loveTriangle?.visibility = View.INVISIBLE
                }
            }
        }

    var hostName = ""

    //按进度条当前位置计算 view 的水平偏移
    private fun getViewHorizontalBias(view: View) {
        // Places the view's center at the bar's current fill point, expressed as a
        // ConstraintLayout horizontal bias and clamped at either end. Example: bar width 300 with
        // progress 50 of 100 gives a fill point of 150. A view width of 60 gives a raw offset of
        // 120, and room remains on the right, so the bias is 120 / (300 − 60) = 0.5.
        val width = lovePointProgressBar.width
        val progressWidth = lovePointProgressBar.progress * width * 1.0f / lovePointProgressBar.max
        val bias = progressWidth - view.width / 2f
        val biasValue = when {
            // The view would stick out past the left edge, so it is pinned to the start.
            bias < 0 -> 0.0f
            // Less than half the view's width remains after the fill point, so the view is pinned
            // to the end.
            width - progressWidth < view.width / 2f -> 1.0f
            else -> bias * 1.0f / (width - view.width)
        }
        // Only ConstraintLayout params carry a bias. Other params pass through unchanged.
        // Assigning the params back is what makes the view lay out again with the new bias.
        with(view.layoutParams) {
            (this as? ConstraintLayout.LayoutParams)?.apply {
                horizontalBias = biasValue
            }
        }.also {
            view.layoutParams = it as? ViewGroup.LayoutParams
        }
    }

    /**
     * These lookups run during construction, before any setter can be called, even though they are
     * declared below the setters that use them.
     */
    private val lovePoint = itemView.findViewById<TextView>(R.id.lovePoint)
    private val progressValueText = itemView.findViewById<TextView>(R.id.progressValueText)
    private val lovePointDesc = itemView.findViewById<TextView>(R.id.love_point_desc)
    private val loveTriangle = itemView.findViewById<View>(R.id.love_triangle)
    private val lovePointProgressBar = itemView.findViewById<ProgressBar>(R.id.lovePointProgressBar)
    private val joinedDays = itemView.findViewById<TextView>(R.id.joinedDays)
    private val ivFansGroupPhoto = itemView.findViewById<PPImageView>(R.id.ivFansGroupPhoto)
    private val txtFansGroupName = itemView.findViewById<TextView>(R.id.txtFansGroupName)
    private val monthPointGroup = itemView.findViewById<View>(R.id.monthPointGroup)
    private val ivGuid = itemView.findViewById<View>(R.id.ivGuid)
    private val groupMemberGroup = itemView.findViewById<View>(R.id.groupMemberGroup)
    private val groupMemberCount = itemView.findViewById<TextView>(R.id.groupMemberCount)
    private val trueLoveFansGroup = itemView.findViewById<View>(R.id.trueLoveFansGroup)
    private val txtGradeLevel = itemView.findViewById<TextView>(R.id.txtGradeLevel)
    private val loveGrade = itemView.findViewById<TextView>(R.id.loveGrade)
    /**
     * Ticket-section views stay null until `initTicketView` finds them, and every access to them
     * is null-safe.
     */
    private var txtPopularRank: TextView? = null
    private var txtPopularRankAssist: TextView? = null
    private var txtPopularRankDesc: TextView? = null
    private var txtSendPopular: TextView? = null

    //人气榜赠送人气票用
    private var fansGroupPopularLayout: View? = null
    private var ivPopularLayoutBg: View? = null
    private var taskDivider: View? = null

    //人气榜赠送人气票用
    private fun initTicketView() {
        // The null check on the layout makes the lookups and background setup run once per holder.
        // If the layout id is absent, they are tried again on each call.
        if (fansGroupPopularLayout == null) {
            taskDivider = itemView.findViewById(R.id.taskDivider)
            fansGroupPopularLayout = itemView.findViewById(R.id.fansGroupPopularLayout)
            ivPopularLayoutBg = itemView.findViewById(R.id.ivPopularLayoutBg)
            ivPopularLayoutBg?.apply {
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FFEBE1"), Color.parseColor("#FAEEFF")))
                gradientDrawable.cornerRadius = DensityUtil.dpToPx(this@FansGroupTaskHeaderNewViewHolder.context, 8f).toFloat()
                background = gradientDrawable
            }
            txtPopularRank = itemView.findViewById(R.id.txtPopularRank)
            txtPopularRankDesc = itemView.findViewById(R.id.txtPopularRankDesc)
            txtSendPopular = itemView.findViewById(R.id.txtSendPopular)
            txtPopularRankAssist = itemView.findViewById(R.id.txtPopularRankAssist)
            txtSendPopular?.setOnClickListener(clickListener)
            txtPopularRankAssist?.setOnClickListener(clickListener)
            txtPopularRankDesc?.setOnClickListener(clickListener)
        }
    }

    //人气榜赠送人气票用
    var ticketData: FansPopularTicketSendInfo.Response? = null
        set(value) {
            field = value
            value?.also {
                initTicketView()
                fansGroupPopularLayout?.visibility = View.VISIBLE
                taskDivider?.visibility = View.GONE
                val rankPrintValue = when {
                    // Ranks above the cap are shown capped. For example, with a cap of 99, rank
                    // 120 reads "99+".
                    it.rankNum > FansGroupNewDC.fansPopularRankMax -> FansGroupNewDC.fansPopularRankMax.toString() + "+"
                    it.rankNum < 0 -> {
                        fansGroupPopularLayout?.visibility = View.GONE
                        taskDivider?.visibility = View.VISIBLE
                        return
                    }
                    // Rank 0 shows "--". Because the in-rank branch below requires a rank above
                    // zero, rank 0 also gets the out-of-rank assist text.
                    it.rankNum == 0 -> "--"
                    else -> it.rankNum
                }
                // The shared click listener receives this view and can read the current ticket
                // response from its tag.
                txtSendPopular?.tag = it
                // The rank is wrapped in a font tag, so it is colored when the formatted string is
                // parsed as HTML.
                txtPopularRank?.text = Html.fromHtml(StringUtils.format(context.getString(R.string.popularity_list11_970), "<font color=\"#BC5825\">${rankPrintValue}</font>"))
                txtPopularRankDesc?.text = StringUtils.format(context.getString(R.string.popularity_list12_970), it.hasSendNum, it.maxTicketNum)
                //设置文案
                when {
                    // Branch order matters: a gap of zero or less wins before any rank check.
                    // After that come rank 1, then ranks 1 through the cap, and everything else
                    // falls through to the last message.
                    it.diffPopularInRank <= 0L -> txtPopularRankAssist?.setText(R.string.popularity_list19_970)
                    it.rankNum == 1 -> txtPopularRankAssist?.text = StringUtils.format(context.getString(R.string.popularity_list13_970), it.diffPopularInRank)
                    it.rankNum <= FansGroupNewDC.fansPopularRankMax && it.rankNum > 0 -> {
                        txtPopularRankAssist?.text = StringUtils.format(context.getString(R.string.popularity_list14_970), it.diffPopularInRank)
                    }
                    else -> {
                        txtPopularRankAssist?.text = StringUtils.format(context.getString(R.string.popularity_list15_970), it.diffPopularInRank)
                    }
                }
            }
        }

    //从直播间顶部标签弹窗进入时隐藏 ivGuid
    var isFromLiveTopLabelDialog: Boolean = false
        set(value) {
            field = value
            // Only the visibility of the guide icon changes. Its click listener set through
            // `clickListener` stays attached.
            ivGuid?.visibility = if (value) View.GONE else View.VISIBLE
        }

    override fun onClick(v: View?) {
    }
}
