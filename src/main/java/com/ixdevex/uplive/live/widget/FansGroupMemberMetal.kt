/*
 * Extends the fan-group medal with whole-label states: setGroupStatus maps a status code to level
 * visibility, icon, background, text colour, view alpha and a saturation filter on the icon, while
 * setFamily and setAsAnchor overwrite icon, background and name for other label kinds. Each setter
 * changes only the parts it names, so alpha or the icon filter keep values from earlier calls.
 */
package com.ixdevex.uplive.live.widget

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.AccountUtils
import unnamed.Logger

/**
 *  粉丝团标签 ；加入成功/未加入/特殊/非粉丝团用户
 */
class FansGroupMemberMetal : FansGroupMedal {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun updateBgHeight() {
        // Sets only the background strip's height, through changeHeight.
        changeHeight(R.dimen.sixteen_dp)
    }

    /*************************************************
     * public 区域
     ************************************************/
    @JvmOverloads
    fun setGroupStatus(groupStatus: Int = -1) {
        // A new identity matrix each call; setUiyStatus sets its saturation and it becomes the
        // icon's filter at the end.
        val matrix = ColorMatrix()
        when (groupStatus) {
            1 -> { // 加入成功
                // Icon and background are left from earlier rendering; only visibility and colours
                // change.
                levelText.visibility = View.VISIBLE
                setUiyStatus(matrix, 1F, 1F, if (AccountUtils.isOccStyle()) R.color.black_3 else R.color.white)
            }
            2, 0 -> {// 特殊用户 未加入
                levelText.visibility = View.GONE
                metal.setImageResource(R.mipmap.fans_icon_anchor)
                bg.setBackgroundResource(R.drawable.fansgroup_metal_join)
                // Saturation 0 turns the icon grey.
                setUiyStatus(matrix, 1F, 0F, R.color.liveTopLabelDialogTitleTxt2)
            }
            4 -> { ///非粉丝团用户
                levelText.visibility = View.VISIBLE
                // Alpha 0.4 fades the whole label, children included, since view alpha applies to
                // the subtree.
                setUiyStatus(matrix, 0.4F, 1F, if (AccountUtils.isOccStyle()) R.color.black_3 else R.color.white)
            }
            else -> {
                // Any other code, including the default -1, shows the plain anchor icon and
                // background.
                metal.setImageResource(R.mipmap.fans_icon_anchor)
                levelText.visibility = View.GONE
                bg.setBackgroundResource(R.drawable.fansgroup_metal)
                setUiyStatus(matrix, 1F, 1F, if (AccountUtils.isOccStyle()) R.color.black_3 else R.color.white)
            }
        }
        metal.colorFilter = ColorMatrixColorFilter(matrix)
    }

    fun setFamily(brand: String) {
        // Alpha and icon filter from setGroupStatus are kept.
        levelText.visibility = View.GONE
        metal.setImageResource(R.mipmap.icon_familycard01)
        bg.setBackgroundResource(R.mipmap.icon_familycard02)
        groupNameText.text = brand
    }

    fun setAsAnchor() {
        // The icon is set before the string lookup, so a caught failure can leave the label half
        // changed; the exception is only logged.
        try {
            metal.setImageResource(R.mipmap.fans_icon_anchor)
            levelText.visibility = View.GONE
            groupNameText.text = context.getString(R.string.anchor)
            bg.background = ContextCompat.getDrawable(context, R.drawable.fansgroup_metal_anchor)
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    private fun setUiyStatus(colorMatrix: ColorMatrix, alapha: Float, sat: Float, colorId: Int) {
        colorMatrix.setSaturation(sat)
        // Assigns this view's own alpha, which scales the name too despite the reset below.
        alpha = alapha
        groupNameText.alpha = 1f
        groupNameText.setTextColor(ContextCompat.getColor(context, colorId))
    }


    /*************************************************
     * private 区域
     ************************************************/

    private fun changeHeight(id: Int) {
        val layout = bg.layoutParams as ConstraintLayout.LayoutParams
        layout.height = PixelUtils.getDimensionPixelSize(context, id)
        bg.layoutParams = layout
    }
}
