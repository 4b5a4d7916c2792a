/*
 * Draws a fan-group medal from an inflated layout of icon, level text, group name and background,
 * driven by the FansGroupMedalInfo held in medalInfo. setFansGroupMedalInfo replaces that info,
 * applies chat-room sizing when asked, then renders one of two modes: a popularity badge when
 * popularityRank is 1 to 3, otherwise the group name plus level styling. setGroupName and
 * setGroupLevel change one field of the shared info and re-render through the same mode check.
 * Chat-room sizing is never undone once applied.
 */
package com.ixdevex.uplive.live.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.utils.FansGroupUtils
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.AccountUtils
import unnamed.LintSuppress

/**
 *  粉丝团的等级标签
 */
open class FansGroupMedal : FrameLayout {
    /**
     * Default has level -1 and rank 0, so the level path draws nothing and popularity mode is off.
     */
    private var medalInfo = FansGroupMedalInfo()
    val inflateView: View
    val levelText: TextView
    val metal: ImageView
    val groupNameText: TextView
    val bg: View


    /**
     * Read once at construction, so it alone picks the chat-room layout branch later.
     */
    val isOccStyle = AccountUtils.isOccStyle()

    init {
        // Inflating with this view as root attaches the layout as children and returns this view,
        // so the lookups below resolve.
        inflateView = inflate(context, R.layout.fansgroup_metal, this)
        levelText = findViewById(R.id.levelText)
        metal = findViewById(R.id.metal)
        groupNameText = findViewById(R.id.groupName)

        bg = findViewById(R.id.bg)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    class FansGroupMedalInfo {
        var groupName: CharSequence? = null
        var groupLevel: Int = -1
        var popularityRank: Int = 0 //在线榜候选区1-3名对应图标1-3，其他情况排名为0
        var isChatRoom: Boolean = false
        var isShowBg: Boolean = true

        val isShowPopRank: Boolean
            get() = popularityRank in 1..3

        override fun toString(): String {
            return "groupName = $groupName ,groupLevel = $groupLevel " +
                    ",popularityRank = $popularityRank " +
                    ",isChatRoom = $isChatRoom"
        }

    }


    /*************************************************
     * public 区域
     ************************************************/
    open fun updateBgHeight() {}

    /**
     * Chat-room sizing runs first, but on the level path updateGroupLevel then resizes the icon
     * again, so only the popularity path keeps the chat-room icon size.
     */
    fun setFansGroupMedalInfo(medalInfo: FansGroupMedalInfo) {
        this.medalInfo = medalInfo
        if (medalInfo.isChatRoom) {
            setLayoutParamsForChatRoom()
        }
        if (medalInfo.isShowPopRank) {
            updatePopularityRank(medalInfo.popularityRank)
        } else {
            updateGroupName(medalInfo.groupName)
            updateGroupLevel(medalInfo.groupLevel)
        }

    }

    fun setGroupName(groupName: CharSequence?) {
        medalInfo.groupName = groupName
        // In popularity mode the stored name is kept but not shown; the TOP label is redrawn
        // instead.
        if (medalInfo.isShowPopRank) {
            updatePopularityRank(medalInfo.popularityRank)
        } else {
            updateGroupName(groupName)
        }
    }

    fun setGroupLevel(groupLevel: Int) {
        // Stored before redrawing because updatePopularityRank reads the level from medalInfo, not
        // from an argument.
        medalInfo.groupLevel = groupLevel
        if (medalInfo.isShowPopRank) {
            updatePopularityRank(medalInfo.popularityRank)
        } else {
            updateGroupLevel(groupLevel)
        }
    }

    /*************************************************
     * private 区域
     ************************************************/

    private fun setLayoutParamsForChatRoom() {
        // background
        val layoutBg = bg.layoutParams as ConstraintLayout.LayoutParams
        layoutBg.height = PixelUtils.getDimensionPixelSize(context, R.dimen.fourteen_dp)
        // metal
        val layoutMetal = metal.layoutParams as ConstraintLayout.LayoutParams

        // The two styles resize different containers: one the inner fansContentLayout, the other
        // the inflated root.
        if (isOccStyle) {
            layoutBg.marginStart = PixelUtils.getDimensionPixelSize(context, R.dimen.live_msg_label_margin_left)

            val constraintLayout = findViewById<ConstraintLayout>(R.id.fansContentLayout)
            val contentLayoutParams = constraintLayout.layoutParams
            contentLayoutParams.height = PixelUtils.getDimensionPixelSize(context, R.dimen.sixteen_dp)
            constraintLayout.layoutParams = contentLayoutParams
            layoutMetal.height = PixelUtils.getDimensionPixelSize(context, R.dimen.fourteen_dp)
            layoutMetal.width = PixelUtils.getDimensionPixelSize(context, R.dimen.fourteen_dp)
            layoutMetal.marginStart = PixelUtils.getDimensionPixelSize(context, R.dimen.six_dp)
            val l = groupNameText.layoutParams as ConstraintLayout.LayoutParams
            l.marginStart = PixelUtils.getDimensionPixelSize(context, R.dimen.two_dp)
            groupNameText.typeface = Typeface.DEFAULT_BOLD
        } else {
            val inflateLayoutParams = inflateView.layoutParams
            inflateLayoutParams.height = PixelUtils.getDimensionPixelSize(context, R.dimen.seventeen_dp)
            layoutMetal.height = PixelUtils.getDimensionPixelSize(context, R.dimen.seventeen_dp)
            layoutMetal.width = PixelUtils.getDimensionPixelSize(context, R.dimen.seventeen_dp)
            groupNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            inflateView.layoutParams = inflateLayoutParams
        }

        // Reassigning the params makes the views request a new layout; editing the fields alone
        // would not.
        bg.layoutParams = layoutBg
        metal.layoutParams = layoutMetal
    }

    private fun setPopularityRank(popularityRank: Int) {
        // Stored even when outside 1..3, which turns popularity mode off for later setters without
        // redrawing now.
        medalInfo.popularityRank = popularityRank
        if (medalInfo.isShowPopRank) {
            updatePopularityRank(popularityRank)
        }
    }

    private fun updateGroupLevel(groupLevel: Int) {
        // Negative levels leave the icon, text and background as they were.
        if (groupLevel < 0) return
        metal.setImageResource(FansGroupUtils.getLevelIconRes(groupLevel))
        //设置文字属性
        val txtColor = FansGroupUtils.getLevelTxtColor(context, groupLevel)
        levelText.setTextColor(txtColor)
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        levelText.text = groupLevel.toString()
        levelText.visibility = View.VISIBLE

        //是否显示背景色
        if (medalInfo.isShowBg) {
            //设置背景
            val bgColor = FansGroupUtils.getFansGroupBgColor(medalInfo.isChatRoom, groupLevel)
            val dimen14sp = PixelUtils.getDimensionPixelSize(context, R.dimen.fourteen_dp)
            // Half of the fourteen_dp pixel height is passed as the corner value for createBg.
            bg.background = createBg(bgColor, dimen14sp / 2f)
            //勋章图标的大小
            metal.layoutParams.width = dimen14sp
            metal.layoutParams.height = dimen14sp
        } else {
            //勋章图标的大小
            val dimen16sp = PixelUtils.getDimensionPixelSize(context, R.dimen.sixteen_dp)
            metal.layoutParams.width = dimen16sp
            metal.layoutParams.height = dimen16sp
        }

        bg.visibility = if (medalInfo.isShowBg) View.VISIBLE else View.GONE

    }

    /**
     * Builds a rectangle filled with fillColor whose corner radius is corner passed through
     * PixelUtils.dip2px.
     */
    private fun createBg(fillColor: Int, corner: Float): Drawable {
        val bg = GradientDrawable()
        bg.setColor(fillColor)
        bg.cornerRadius = PixelUtils.dip2px(context, corner).toFloat()
        return bg
    }

    private fun updateGroupName(groupName: CharSequence?) {
        // Null, empty or whitespace-only names, such as "  ", fall back to the fansgroup string
        // resource.
        if (groupName.isNullOrBlank()) {
            groupNameText.text = context.getString(R.string.fansgroup)
        } else {
            groupNameText.text = groupName
        }
    }

    @LintSuppress("SetTextI18n")
    private fun updatePopularityRank(popularityRank: Int) {
        // Rank 2 shows as TOP2; the lint warning for concatenated text is suppressed above.
        groupNameText.text = "TOP$popularityRank"
        groupNameText.typeface = Typeface.DEFAULT_BOLD
        groupNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)

        // name
        groupNameText.layoutParams.apply {
            // The cast needs a ConstraintLayout parent; reassigning the params makes the two_dp
            // margin take effect.
            val layout = groupNameText.layoutParams as ConstraintLayout.LayoutParams
            layout.marginStart = PixelUtils.getDimensionPixelSize(context, R.dimen.two_dp)
            groupNameText.layoutParams = layout
        }

        metal.setImageResource(FansGroupUtils.getPopRankIconRes(popularityRank))

        val metalLayout = metal.layoutParams as ConstraintLayout.LayoutParams
        metalLayout.marginStart = PixelUtils.getDimensionPixelSize(context, R.dimen.three_dp)
        metal.layoutParams = metalLayout

        // Unlike updateGroupLevel, level 0 is hidden here: level 3 shows a small white 3, while 0
        // or -1 remove the text.
        if (medalInfo.groupLevel > 0) {
            levelText.setTextColor(ContextCompat.getColor(context, R.color.white))
            levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6f)
            levelText.text = medalInfo.groupLevel.toString()
            levelText.visibility = View.VISIBLE
        } else {
            levelText.visibility = View.GONE
        }

        // This resource replaces any GradientDrawable that updateGroupLevel set earlier.
        bg.setBackgroundResource(FansGroupUtils.getPopRankBgRes(popularityRank))
    }
}
