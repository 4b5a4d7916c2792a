/*
 * Full-screen, heavily dimmed guide overlay. The caller places it next to an on-screen element
 * through updatePosition, and a tap on the outer guide layout closes it.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.ListUtils
import unnamed.Logger
import unnamed.NetworkUtils2

class AvatarCustomGuideDialog(context: Context) : Dialog(context) {

    private var customGuideLayout: ConstraintLayout? = null
    private var rlGuideLayout: RelativeLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.avatar_custom_guide_layout)
        try {
            customGuideLayout = findViewById(R.id.customGuideLayout)
            rlGuideLayout = findViewById(R.id.rlGuideLayout)
            rlGuideLayout?.setOnClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            window?.setDimAmount(0.8f)
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    companion object {
        /**
         * Builds a new dialog on every call; no instance is kept.
         */
        fun getIntance(context: Context): AvatarCustomGuideDialog {
            return AvatarCustomGuideDialog(context)
        }
    }


    /**
     * 更新相关view 属性及数据
     *x,y; 穿件的时候，传过来的大白的位置信息
     */
    fun updatePosition(x: Int, y: Int) {
        // This must run after onCreate, which happens on show, because customGuideLayout is null
        // before that and the call then does nothing. It takes effect only when the layout params
        // are RelativeLayout.LayoutParams.
        try {
            if (customGuideLayout?.layoutParams is RelativeLayout.LayoutParams) {
                val params = customGuideLayout?.layoutParams as RelativeLayout.LayoutParams

                // x 应该为右侧定位
                val h = y - NetworkUtils2.getStatusBarHeight(context) // 获取状态栏高度，通过topMargin距-状态栏高度来达到布局高度与图片高度一致
                // Example: y = 500 with a 60 px status bar gives topMargin 440.
                params.topMargin = h
                // In RTL, marginStart counts from the right edge, so x is mirrored and 70 dp is
                // subtracted. Example: a 1080 px screen, x = 200 and 70 dp at 3x density (210 px)
                // give 670. In LTR, x is used as it is.
                if (ListUtils.isRtl(context)) {
                    params.marginStart = ListUtils.getScreenWidth(context) - x - PixelUtils.dip2px(context, 70f)
                } else {
                    params.marginStart = x
                }

                customGuideLayout?.layoutParams = params
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
