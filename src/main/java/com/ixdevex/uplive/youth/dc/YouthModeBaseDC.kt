/*
 * Builds the shared youth-mode page frame: the constructor inflates youth_mode_base, and initViews
 * then sets up the toolbar and inserts the subclass content layout into its content area.
 * Subclasses supply the layout and title resource ids; a value of 0 or below skips that part.
 */
package com.ixdevex.uplive.youth.dc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.utils.KeyboardUtils
import unnamed.PageManager

/**
 * 青少年模式 - 基类
 */
abstract class YouthModeBaseDC(manager: PageManager, val inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    var mToolbar: UpToolBar? = null

    init {
        setView(R.layout.youth_mode_base, inflater, container)
    }

    /**
     * 是否显示toolbar
     */
    open fun isShowToolBar(): Boolean = true

    abstract fun getLayoutId(): Int

    abstract fun getTitleId(): Int

    override fun initViews() {
        if (isShowToolBar()) {
            mToolbar = UpToolBar(view, manager.context, true)
            // The back arrow hides the soft keyboard first, then runs the activity's normal back
            // handling.
            mToolbar?.setNavigationOnClickListener {
                KeyboardUtils.hideKeyboard(manager.getContext())
                manager.context.onBackPressed()
            }
            if (getTitleId() > 0) {
                mToolbar?.setTitle(getTitleId())
            }
        } else {
            view.findViewById<Toolbar>(R.id.upToolbar).visibility = View.GONE
        }
        if (getLayoutId() > 0) {
            // Inflated without a parent, then added to mContentLayout so it sits inside the shared
            // frame.
            val inflate = inflater.inflate(getLayoutId(), null)
            val mContentLayout = view.findViewById<FrameLayout>(R.id.mContentLayout)
            mContentLayout.addView(inflate)
        }
    }

}
