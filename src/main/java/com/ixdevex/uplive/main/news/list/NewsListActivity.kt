/*
 * Hosts the news list fragment in a simple single-fragment activity, with the same edge-to-edge,
 * white status bar setup as the detail screen.
 */
package com.ixdevex.uplive.main.news.list

import android.os.Build
import android.view.View
import android.view.WindowManager
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.common.AppConfig

class NewsListActivity : BaseSimpleActivity<BaseFragment>() {
    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun applyStatusBar() {
        // Devices on API 19 to 20 get a translucent status bar instead of a colour; the flag is
        // ORed in, so other window flags stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView: View = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = resources.getColor(R.color.common_background_white)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val localLayoutParams = window.attributes
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags)
        }
        // On API 23 and up this overwrites the visibility set above, keeping only
        // LAYOUT_FULLSCREEN, plus LIGHT_STATUS_BAR when AppConfig asks for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppConfig.useLightStatusBar()) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    override
    /**
     * The fragment takes no arguments; it reads the activity intent itself.
     */
    fun createContentFragment(): BaseFragment {
        return NewsListFragment.newInstance()
    }
}
