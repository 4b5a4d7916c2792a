/*
 * Result popup for the turn table. It gives BasePop its layout id and binds the view's parts in
 * initViews. Chained setters then fill in the title, description and picture, and the OK button
 * dismisses it.
 */
package com.ixdevex.uplive.live.dc.holder.pop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixdevex.uplive.live.R
import unnamed.PageManager

class TurnTableResultPop(manager: PageManager, view: View?): BasePop(manager, view) {

    var ivResult: ImageView? = null
    var btnOK: View? = null
    var tvDesc: TextView? = null
    var tvTitle: TextView? = null

    override fun getResId(): Int {
        return R.layout.multi_turn_table_result
    }

    /**
     * When the view is null, every field stays null, so the setters below silently do nothing.
     */
    override fun initViews(view: View?) {
        ivResult = view?.findViewById(R.id.ivResult)
        btnOK = view?.findViewById(R.id.btnOK)
        tvDesc = view?.findViewById(R.id.tvDesc)
        tvTitle = view?.findViewById(R.id.tvTitle)

        btnOK?.setOnClickListener {
            dismiss()
        }
    }

    fun setContent(content: String): TurnTableResultPop {
        tvDesc?.text = content
        return this
    }

    fun setTitle(@StringRes resId: Int): TurnTableResultPop {
        tvTitle?.setText(resId)
        return this
    }

    fun setPicResId(@DrawableRes resId: Int): TurnTableResultPop {
        // The drawable is applied as the background, not as the image source.
        ivResult?.setBackgroundResource(resId)
        return this
    }

    /**
     * Dismissing needs no extra cleanup here.
     */
    override fun onDismiss() {

    }

}
