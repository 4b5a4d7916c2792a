/*
 * Shows a paged ranking of fans-group contributors, with RankBaseFragment handling requests,
 * paging state and the countdown timer. initViews wires the error view, toolbar, help icon and the
 * description and time texts, and reads taskInfo from the fragment arguments. Each loaded page
 * then arrives in setData, which passes the group name and hourly rank to the adapter, refreshes
 * the viewer's own row and the countdown, and merges the rows. isFromLiveTopLabelDialog is set in
 * initViews, and it decides whether pages open through LiveFragmentHelper or through the parent
 * FragmentManager. The countdown runs through showRankDesc, startCountDown and the base timer into
 * updateDeadTimeText, and onStop cancels it.
 */
package com.ixdevex.uplive.main.fansgroup.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.common.AppApiConfigs
import com.ixdevex.uplive.live.model.WebViewParams
import com.ixdevex.uplive.main.model.FansRankResponse
import com.ixdevex.uplive.model.mall.RankTypeModel
import com.ixdevex.uplive.profile.adapter.RankBaseAdapter
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage
import com.ixdevex.uplive.proto.fans.FansPopularRankFans
import com.ixdevex.uplive.proto.fans.FansPopularRankFans.FansRankInfo
import com.ixdevex.uplive.webview.ComWebViewFragment
import com.ixdevex.uplive.webview.WebViewModel
import unnamed.ErrorView
import unnamed.LiveFragmentHelper
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager
import unnamed.RankBaseFragment
import unnamed.StringUtils
import unnamed.TimeFormatUtils
import unnamed.UserInfoUtils

/**
 * All constructor arguments go unchanged to RankBaseFragment, which owns model, manager, view,
 * adapter and the paging fields used below.
 */
class RankFansGroupContributionDC(
    manager: PageManager,
    inflater: LayoutInflater,
    container: ViewGroup?,
    model: RankTypeModel?,
    periodTypeValue: String?
) :
    RankBaseFragment<FansRankInfo, FansRankResponse<FansRankInfo>>(
        manager,
        inflater,
        container,
        model,
        periodTypeValue
    ) {
    /*
     * UI
     */
    private var layoutFansGroupSelf: ViewGroup? = null
    /**
     * Created on the first response whose model id is not the logged-in user, then reused for
     * every later page. layoutFansGroupSelf is looked up at the same moment.
     */
    private var selfHolder: RankFansGroupPopularSelfHolder? = null

    private var txtRankFansDesc: TextView? = null
    private var txtRankFansTime: TextView? = null

    // 正常从群主页点击进入为false; 直播间贡献榜标签dialog中进入为true
    private var isFromLiveTopLabelDialog: Boolean = false

    // 粉丝团信息
    private var taskInfo: FansApiGroupTaskPage.Response? = null

    /**
     * super.initViews runs first, so the base fields used here (view, manager, errorView) are
     * ready before this subclass adds its own wiring.
     */
    @LintSuppress("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()

        // 是否从直播间的贡献榜标签dialog中进入页面的
        isFromLiveTopLabelDialog = model.isFromLiveRoom()

        // The retry handler restores the content layout before posting message 102 to the manager,
        // so the error view is hidden while the manager handles it.
        errorView = ErrorView(view, manager)
            .setMessage(R.string.popularity_list28_970)
            .setOnRetryClickListener {
                showLayout()
                manager.sendEmptyMessage(102)
            }

        val mUpToolBar = UpToolBar(view, manager.context)
        mUpToolBar.setTitle(R.string.popularity_list30_970)
        mUpToolBar.setNavigationOnClickListener {
            finish()
        }

        // The help icon is optional in the layout. When it is present, its clicks go to onClicked
        // through this fragment's listener.
        view.findViewById<View>(R.id.ivRankIcon)?.let {
            it.visibility = View.VISIBLE
            // 设置问题图标的监听
            it.setOnClickListener(this)
        }

        txtRankFansDesc = view.findViewById<TextView?>(R.id.txtRankFansDesc)
        txtRankFansTime = view.findViewById<TextView?>(R.id.txtRankFansTime)
        txtRankFansDesc?.visibility = View.VISIBLE
        txtRankFansTime?.visibility = View.VISIBLE

        // If the argument is missing or is another type, `as?` leaves taskInfo null. The group
        // name then falls back to null or "" in setData and setSelfData.
        taskInfo = manager.fragment.arguments?.getSerializable("taskInfo") as? FansApiGroupTaskPage.Response
    }

    /**
     * Only the help icon is handled here. Every other view id goes to the base click handling.
     */
    override fun onClicked(v: View?) {
        if (v?.id != R.id.ivRankIcon) {
            super.onClicked(v)
            return
        }
        // 点击问号图标，跳入h5
        val f: ComWebViewFragment = ComWebViewFragment()
        var wwModel: WebViewModel = WebViewModel()
            .setUrl(AppApiConfigs.getFansGroupPopularGuideUrl())
            .setUid(model.id)
        // The web page source depends on how the page was entered: 3 when opened from the
        // live-room label dialog, 2 when opened from the group page.
        wwModel.setSource(if (isFromLiveTopLabelDialog) 3 else 2)
        // The result of setRoomId is assigned back, so wwModel holds whatever object the builder
        // call returns.
        wwModel = wwModel.setRoomId(model.getRoomId())
        val params: WebViewParams = WebViewParams(wwModel)
        // The guide opens as a full page without a dialog frame or a toolbar, because the web page
        // supplies its own chrome.
        params.setDialog(false)
        params.setNeedToolBar(false)
        f.setWebViewParams(params)
        addFragmentForLivingRoom(f, "FansGroupGuidPopularWebFragment")
    }

    /**
     * 打开fragment：直播间dialog中交给直播页处理，否则添加或显示在父FragmentManager中
     */
    private fun addFragmentForLivingRoom(f: BaseFragment, tag: String) {
        // Any exception from the helper or the fragment transaction is logged and swallowed, so a
        // failed open never crashes the rank page.
        try {
            if (isFromLiveTopLabelDialog) {
                // 在粉丝团贡献榜标签dialog中进入的页面
                LiveFragmentHelper.getInstance().addFragment(f)
            } else {
                // 在群主页中进入的页面
                val fragmentManager = manager.fragment.parentFragmentManager
                // An instance found by tag is only shown again. Repeated taps on the help icon
                // therefore reuse one guide fragment instead of stacking copies.
                val fr = fragmentManager.findFragmentByTag(tag)
                if (null != fr) {
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.out_from_right)
                        .show(fr)
                        .commitAllowingStateLoss()
                    Logger.debug(
                        "fansGroupDC",
                        RankFansGroupContributionDC::class.java.simpleName + " addFragmentForLivingRoom not null fragment = " + f + " , tag = " + tag + " "
                    )
                } else {
                    // New instances go into layoutContainerFansGroup. commitAllowingStateLoss lets
                    // the commit go through even after the host state has been saved.
                    fragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.out_from_right
                    )
                        .add(R.id.layoutContainerFansGroup, f, tag)
                        .commitAllowingStateLoss()
                    Logger.debug(
                        "fansGroupDC",
                        RankFansGroupContributionDC::class.java.simpleName + " addFragmentForLivingRoom fragment = " + f + " , tag = " + tag + " "
                    )
                }
            }
        } catch (ex: Exception) {
            Logger.error(ex.message)
        }
    }

    /**
     * Uses model.isFromLiveRoom(), the same source as isFromLiveTopLabelDialog, so the page closes
     * by the same route it was opened.
     */
    private fun finish() {
        try {
            if (model.isFromLiveRoom()) {
                LiveFragmentHelper.getInstance().removeFragment(manager.fragment)
            } else {
                val fragmentManager = manager.fragment.parentFragmentManager
                fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.out_from_right)
                    .remove(manager.fragment)
                    .commitAllowingStateLoss()
            }
        } catch (ex: Exception) {
            Logger.error(ex.message)
        }
    }

    private fun setSelfData(response: FansPopularRankFans.Response) {
        // When the model id equals the logged-in uid, the self row is hidden and no holder is
        // created.
        if (this.model.id.toLong() == UserInfoUtils.uid) { // 是自己不必显示自己
            layoutFansGroupSelf?.visibility = View.GONE
            return
        } else {
            if (selfHolder == null) {
                layoutFansGroupSelf = view.findViewById<ViewGroup>(R.id.layoutFansGroupSelf)
                val holder = RankFansGroupPopularSelfHolder(manager, this)
                selfHolder = holder
                // The holder is bound only if the layout contains layoutFansGroupSelf. Otherwise
                // the holder exists but stays unbound.
                layoutFansGroupSelf?.let { holder.init(it) }
            }
            layoutFansGroupSelf?.visibility = View.VISIBLE
            // 设置bean
            selfHolder?.setFansData(response, taskInfo?.groupInfo?.name ?: "")
        }
    }

    /**
     * A null response changes nothing, so the previous text and any running timer stay as they
     * are.
     */
    private fun showRankDesc(response: FansPopularRankFans.Response?) {
        if (response == null) {
            return
        }
        txtRankFansDesc?.setText(
            StringUtils.format(
                getString(R.string.popularity_list27_970),
                response.assistUserNum
            )
        )

        // leftTime sets both the initial text and the timer length, so the label matches the timer
        // before the first tick.
        txtRankFansTime?.text = TimeFormatUtils.formatCountDown(response.leftTime)
        // 启动时间计时器
        startCountDown(response.leftTime.toLong())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fansgroup_rank_popular
    }

    override fun getAdapter(): RankBaseAdapter<FansRankInfo> {
        return RankFansGroupAdapter<FansRankInfo>(manager)
    }

    override fun getList(): MutableList<FansRankInfo> {
        return adapter.getDatas()
    }

    override fun setRefresh(refresh: Boolean) {
        // isRequesting changes at once, but the spinner change is posted to the view's queue. It
        // therefore runs on the UI thread after any pending layout.
        isRequesting = refresh
        swipeRefreshLayout?.let {
            it.post(object : Runnable {
                override fun run() {
                    swipeRefreshLayout?.setRefreshing(refresh)
                }
            })
        }
    }

    override fun startCountDown(deadTime: Long) {
        // Any running timer is cancelled first. setData calls this for every page, so without the
        // cancel several timers would overwrite the same text.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        // A negative value leaves no timer running. Zero still starts one.
        if (deadTime < 0) {
            return
        }
        getCountDownTimer(deadTime)
    }

    override fun showRefreshTxt(isShow: Boolean) {
        // nothing
    }


    override fun updateDeadTimeText(isFinish: Boolean, millisUntilFinished: Long) {
        // isFinish is not used. Every tick just rewrites the remaining time, converted to Int for
        // the formatter.
        txtRankFansTime?.text = TimeFormatUtils.formatCountDown(millisUntilFinished.toInt())
    }

    override fun onStop() {
        // The timer is dropped on stop, and a new one starts only on the next startCountDown call.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    @LintSuppress("NotifyDataSetChanged")
    override fun setData(
        resultModels: FansRankResponse<FansRankInfo>?,
        pageNo: Int
    ) {
        (adapter as? RankFansGroupAdapter<FansRankInfo>)?.let { groupAdapter ->
            (resultModels?.response as? FansPopularRankFans.Response)?.let {
                // The adapter gets the group name and hourly rank before the list changes, so
                // notifyDataSetChanged below redraws the rows with current medal data.
                groupAdapter.groupName = taskInfo?.groupInfo?.name
                groupAdapter.popRankLevel = it.anchorRankNumPreHour.toInt()
            }
        }

        val response = resultModels?.response as? FansPopularRankFans.Response
        response?.let {
            // 处理自己的信息
            setSelfData(it)
            // 获取倒计时等
            showRankDesc(response)
        }
        // Page 1 sets currentIndex to 2, the next page, and clears the list. Any other page
        // increments it: after page 2, currentIndex goes from 2 to 3.
        if (pageNo == 1) {
            currentIndex = 2
            getList().clear()
        } else {
            currentIndex++
        }
        // New rows go through the base removeRepeat before the adapter is notified.
        resultModels?.datas?.let { removeRepeat(it) }
        adapter.notifyDataSetChanged()
        // The check runs after the merge, so the empty view appears only when no rows remain at
        // all, not merely when a page was empty.
        if (getList().size <= 0) {
            showEmptyError()
        } else {
            showLayout()
        }
    }
}
