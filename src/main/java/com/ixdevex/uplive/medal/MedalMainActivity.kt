/*
 * Hosts two lazily loaded medal-list tabs and, when the intent carries a medal id, opens that
 * medal's detail page straight away. onCreate reads the medal type from the intent and runs
 * autoGotoPage first. initViewLayout then builds the toolbar, the pager, the tab selection and the
 * underlined rule link. Finally a background task updates the medal-info flag for the current
 * user, posts a red-dot event and removes that user's medal hint.
 */
package com.ixdevex.uplive.medal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View

import com.ixdevex.router.annotation.Route
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.base.listeners.BlockViewClickListener
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.base.viewpager.lazy.LazyFragmentPagerAdapter
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.medal.data.event.MedalNewsRedDotEvent
import com.ixdevex.uplive.medal.tab.AnimationTabLayoutAdapter
import com.ixdevex.uplive.webview.WebViewModel

import kotlinx.android.synthetic.main.activity_medal_main_layout.*

import unnamed.BackgroundExecutor
import unnamed.EventBus
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.MedalHintManager
import unnamed.UserInfoUtils

@Route("router://scheme.ixdevex.module/user/medal/page/main")
open class MedalMainActivity : BaseUpActivity() {

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.transparent)
    }

    companion object {
        /**
         * Index 0 is the achievement type and index 1 the activities type. Tab order, detail
         * routing and defaults all compare against these values.
         */
        val MEDAL_TYPE: kotlin.Array<Int> = arrayOf(1, 2)
        fun startActivity(context: Context, medalType: Int? = MEDAL_TYPE[0],
                          medalId: Long? = 0, taskType: Int? = 0) {
            val intent = Intent(context, MedalMainActivity::class.java)
            intent.putExtra(KEY_MEDAL_TYPE, medalType)
            intent.putExtra(KEY_MEDAL_ID, medalId)
            intent.putExtra(KEY_TASK_TYPE, taskType)
            context.startActivity(intent)
        }

        const val KEY_MEDAL_TYPE = "KEY_MEDAL_TYPE"
        const val KEY_MEDAL_ID = "KEY_MEDAL_ID"
        const val KEY_TASK_TYPE = "KEY_TASK_TYPE"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medal_main_layout)
        // A missing extra falls back to the first medal type.
        val medalType = intent?.getIntExtra(KEY_MEDAL_TYPE, MEDAL_TYPE[0]) ?: MEDAL_TYPE[0]
        autoGotoPage(medalType)
        initViewLayout(medalType)
        // Runs off the main thread. The settings flag is written before the event is posted, so
        // subscribers reacting to it can read the new value.
        BackgroundExecutor.getInstance().executeOnBackgroundThread {
            val uid = UserInfoUtils.getUid()
            AppSettings.setMedalInfoRead(uid, true)
            EventBus.post(MedalNewsRedDotEvent())
            Logger.d("medal", "设置勋章信息状态为已读！")
            MedalHintManager.getInstance().removeHint(uid)
            Logger.d("medal", "已经删除该用户的勋章显示提示信息！")
        }
    }

    private fun autoGotoPage(medalType: Int) {
        val medalId = intent?.getLongExtra(KEY_MEDAL_ID, 0L) ?: 0L
        val taskType = intent?.getIntExtra(KEY_TASK_TYPE, 0) ?: 0
        // With the default medal id 0, or any non-positive id, only the list page is shown.
        if (medalId <= 0) {
            return
        }
        // For example, type 1 with id 5 and task type 3 opens the achievement details for medal 5.
        // An unrecognised type opens nothing.
        if (medalType == MEDAL_TYPE[0]) {
            MedalAchievementDetailsActivity.startActivity(this, medalId, taskType)
        } else if (medalType == MEDAL_TYPE[1]) {
            MedalActivitesDetailsActivity.startActivity(this, medalId)
        }
    }

    private fun initViewLayout(medalType: Int) {
        val toolbar = UpToolBar(this.findViewById(R.id.toolbarView), this)
        resources?.let { toolbar.setBackgroundColor(it.getColor(R.color.transparent)) }
        toolbar.setTitle(R.string.profile_medal_title)
        toolbar.setRightIcon(R.mipmap.icon_edit_black_default)
        val editListener = View.OnClickListener {
            MedalEditMainActivity.startActivity(this, null)
        }
        toolbar.setRightIconOnclickListener(BlockViewClickListener(editListener))
        // The fragment order must match both the titles list and the indices chosen in
        // selectedIndex.
        val fragments = mutableListOf(MedalListFragment.newInstance(MEDAL_TYPE[0]),
                MedalListFragment.newInstance(MEDAL_TYPE[1]))
        val titles = mutableListOf<String>(resources.getString(R.string.medal_achievement_tab),
                resources.getString(R.string.medal_activities_tab))
        val adapter = LazyFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager.adapter = adapter
        tabLayout.bindViewPager(viewPager, AnimationTabLayoutAdapter())

        // Type 2 selects tab 1; type 1 or any unknown type selects tab 0.
        val selectedIndex = if (medalType == MEDAL_TYPE[0]) {
            0
        } else if (medalType == MEDAL_TYPE[1]) {
            1
        } else {
            0
        }
        tabLayout.selectTab(tabLayout.getTabAt(selectedIndex))

        val describeStr = resources.getString(R.string.medal_rule_describe)

        val wordtoSpan = SpannableString(describeStr)
        // Underlines the whole rule text so it reads as a link.
        wordtoSpan.setSpan(UnderlineSpan(), 0, describeStr.length, 0)
        ruleTextView.text = wordtoSpan

        // Opens a web page at the medal service URL, titled with the same rule text.
        ruleTextView onBlockClick {
            val urlTitle = describeStr
            LinkOpener.open(this, WebViewModel().apply {
                title = urlTitle
                url = APIConfigs.getMedalOfServiceUrl()
            })
        }
    }
}
