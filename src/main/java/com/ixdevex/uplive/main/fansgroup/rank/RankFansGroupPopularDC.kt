/*
 * Shows the fans-group popularity ranking page. It loads paged rank entries into a
 * RankFansGroupAdapter, shows the viewer's own entry in a separate self panel, and shows a banner
 * with either a static guide text or a live countdown to the end of the ranking period. Data comes
 * in through setData, which feeds the self panel, the list and the banner. The countdown waits
 * until both setData and updateShowTime have set their bit in canShowDeadTime. Closing this page
 * and opening related screens takes one of three routes, chosen from the model's source:
 * LiveRoomRouter, the parent fragment manager, or dismissing the enclosing dialog.
 */
package com.ixdevex.uplive.main.fansgroup.rank

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.common.AppApiConfigs
import com.ixdevex.uplive.live.model.WebViewParams
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment
import com.ixdevex.uplive.main.model.FansRankResponse
import com.ixdevex.uplive.model.mall.RankTypeModel
import com.ixdevex.uplive.profile.adapter.RankBaseAdapter
import com.ixdevex.uplive.proto.fans.FansPopularRankAnchor
import com.ixdevex.uplive.webview.ComWebViewFragment
import com.ixdevex.uplive.webview.WebViewModel
import unnamed.ErrorView
import unnamed.LintSuppress
import unnamed.LiveRoomRouter
import unnamed.Logger
import unnamed.PageManager
import unnamed.RankDataController
import unnamed.StringUtils
import unnamed.TimeFormatUtils
import unnamed.UserInfoUtils

class RankFansGroupPopularDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?, model: RankTypeModel?, periodTypeValue: String?) : RankDataController<FansPopularRankAnchor.AnchorRankInfo, FansRankResponse<FansPopularRankAnchor.AnchorRankInfo>> (manager, inflater, container, model, periodTypeValue) {

    /**
     * Container of the self panel; it is looked up once in setSelfData and made visible each time
     * response data arrives.
     */
    private var layoutFansGroupSelf: ViewGroup? = null

    private var isFromFansTicket = false
    private var isFromLiveTopLabelDialog = false

    private var selfHolder: RankFansGroupPopularSelfHolder? = null
    private var layoutPopularGuid: View? = null
    private var txtFansPopularDesc: TextView? = null

    /**
     * Remaining time from the last response; the banner multiplies it by 1000 before formatting,
     * so a value of 90 is shown as formatTime(90000).
     */
    private var deadTime = 0
    /**
     * Bit mask that gates the countdown banner: setData sets bit 0x01 and updateShowTime sets bit
     * 0x02, and showRankDesc(false) goes on only when the value is 0x03.
     */
    private var canShowDeadTime = 0

    override fun getAdapter(): RankBaseAdapter<FansPopularRankAnchor.AnchorRankInfo> {
        return RankFansGroupAdapter<FansPopularRankAnchor.AnchorRankInfo>(manager).apply {
            groupId = model.id
        }
    }

    @LintSuppress("ClickableViewAccessibility")
    override fun initViews() {
        // Both source flags are read before the base setup and the toolbar, because UpToolBar and
        // the click and close paths all depend on them.
        isFromFansTicket = model.sourceTag == "FansGroupTicketDC"
        isFromLiveTopLabelDialog = model.isFromLiveTopLabel
        super.initViews()
        errorView  = ErrorView(view, manager).apply {
            setEmptyImage(R.mipmap.error_empty_fansgroup)
            setEmptyText(R.string.popularity_list32_970)
            // Retry only posts message 102 to the manager; whatever follows is handled there.
            setOnRetryListener {
                manager.sendEmptyMessage(102)
            }
        }
        // The toolbar receives isFromFansTicket, and its back arrow closes the page through
        // finish(), which picks the close route.
        UpToolBar(view, manager.context, isFromFansTicket).apply {
            setTitle(R.string.popularity_list1_970)
            setNavigationOnClickListener {
                finish()
            }
        }
        // Shows the banner with its default text at once; it returns early when the viewer's own
        // rank id equals this model's id.
        showRankDesc()

    }

    override fun onClicked(view: View?) {
        try {
            when (view?.id) {
                // Opens the popularity guide web page with no toolbar and not as a dialog, using
                // source type 3 when the page came from the live top label and 2 otherwise.
                R.id.layoutPopularGuid -> {
                    ComWebViewFragment().apply {
                        // 是否使用webview默认 toolbar
                        setWebViewParams(
                            WebViewParams(WebViewModel().setUrl(AppApiConfigs.getFansGroupPopularGuideUrl())
                                .setUid(model.id).setSource(if (isFromLiveTopLabelDialog) { 3 } else 2)
                                .setPeriodType(model.periodTypeValue)).apply {
                                dialog = false
                                needToolBar = false
                            })
                        addFragmentForLivingRoom(this, "FansGroupGuidPopularWebFragment")

                    }
                }
                R.id.joinFansGroup, R.id.ivJoinFansGroup -> {
                    if(isFromFansTicket){
                        finish()
                    }else{
                        //rank 弹窗从底部向上滑动  打开加入粉丝团界面 需要先关闭弹窗
                        dismissFansGroup()
                        // The enclosing dialog is dismissed first, and then the join dialog is
                        // shown on the parent fragment's fragment manager; if any link in that
                        // chain is null, nothing is shown.
                        manager?.fragment?.parentFragment?.fragmentManager?.let {
                            FansGroupDialogFragment.newInstance(model.id, model.sourceTag, model.periodTypeValue).show(it, "FansGroupDialogFragment")
                        }
                    }

                }
                else -> super.onClicked(view)
            }
        } catch (e: Exception) {
            // Any failure in click handling is only logged, so this method never throws to its
            // caller.
            Logger.error(e.message)
        }

    }

    /**
     * Acts as a back handler. When the parent fragment manager holds more than one fragment, it
     * removes the topmost one with the slide-out animation and returns true; with one fragment or
     * none, or on an exception, it returns false.
     */
    fun canBack(): Boolean {
        try {
            val fragments = manager.fragment.parentFragmentManager.fragments
            if ((fragments?.size ?: 0) > 1) {
                fragments?.get(fragments.size - 1)?.let {
                    manager.fragment.parentFragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.out_from_right).remove(it).commitAllowingStateLoss()
                }
                return true
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
        return false
    }


    /**
     * Pages from the live top label go through LiveRoomRouter. Otherwise, a fragment already
     * registered under the tag is shown again, so no second copy is added into
     * layoutContainerFansGroup.
     */
    private fun addFragmentForLivingRoom(fragment: BaseFragment, tag: String) {
        if(isFromLiveTopLabelDialog){
            LiveRoomRouter.getInstance().addFragment(fragment)
        }else{
            val fm = manager.fragment.parentFragmentManager
            val f1 = fm.findFragmentByTag(tag)
            if (f1 != null) {
                fm.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.out_from_right).show(f1).commitAllowingStateLoss()
                Logger.debug("fansGroupDC", RankFansGroupPopularDC::class.java.simpleName + " addFragmentForLivingRoom not null fragment = ${fragment} , tag = ${tag} ")
            } else {
                fm.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.out_from_right).add(R.id.layoutContainerFansGroup, fragment, tag).commitAllowingStateLoss()
                Logger.debug("fansGroupDC", RankFansGroupPopularDC::class.java.simpleName + " addFragmentForLivingRoom fragment = ${fragment} , tag = ${tag} ")
            }
        }
    }

    /**
     * The timer is cancelled and cleared, so no countdown runs while the page is stopped.
     */
    override fun onStop() {
        //暂停倒计时
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }


    override fun getLayoutId() = R.layout.fragment_fansgroup_rank_popular

    override fun setRefresh(refresh: Boolean) {
        // isRequesting follows the refresh state at once, while the spinner change is posted to
        // the view's queue and runs later on the UI thread.
        isRequesting = refresh
        swipeRefreshLayout?.post {
            swipeRefreshLayout?.isRefreshing = refresh
        }
    }

    override fun showRefreshTxt(isShow: Boolean) {}


    /**
     * Closes this page by one of three routes: removal through LiveRoomRouter when opened from the
     * live top label; removal from the parent fragment manager with the slide animation when
     * opened from the ticket screen; otherwise, dismissing the enclosing dialog.
     */
    private fun finish() {
        if (model.isFromLiveTopLabel) {
            LiveRoomRouter.getInstance().removeFragment(manager.fragment)
        } else {
            if(isFromFansTicket){
                manager.fragment.parentFragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.out_from_right).remove(manager.fragment).commitAllowingStateLoss()
            }else{
                dismissFansGroup()
            }
        }
    }

    private fun dismissFansGroup(){
        //关闭弹窗
        val fmanager = manager?.fragment?.parentFragment
        // Acts only when the parent fragment is a DialogFragment; dismissAllowingStateLoss lets
        // the dismissal run even after state has been saved.
        if (null != fmanager && (fmanager is DialogFragment)) {
            val fd = (fmanager as DialogFragment)
            fd.dismissAllowingStateLoss()
        }
    }


    @LintSuppress("NotifyDataSetChanged")
    override fun setData(resultModels: FansRankResponse<FansPopularRankAnchor.AnchorRankInfo>?, pageNo: Int) {
        resultModels?.response?.let {response->
            if(response is FansPopularRankAnchor.Response){
                // Only responses of type FansPopularRankAnchor.Response update deadTime and the
                // self panel; any other response type leaves both as they were.
                deadTime = response.leftTime
                setSelfData(response)
            }
        }
        // Marks that data has arrived, then asks for the countdown banner, which appears only if
        // updateShowTime has also run.
        canShowDeadTime = canShowDeadTime or 0x01
        showRankDesc(false)
        // Page 1 clears the list and sets currentIndex to 2, and each later page raises it by one,
        // so after pages 1, 2 and 3 it is 4.
        if (pageNo == 1) {
            currentIndex = 2
            getList().clear()
        } else {
            currentIndex++
        }
        resultModels?.datas?.let {
            getList()?.run {
                removeRepeat(it)
            }
        }
        adapter.notifyDataSetChanged()
        // An empty list after the merge shows the empty error view, including when datas is null
        // on page 1.
        if (getList().size <= 0) {
            showEmptyError()
        } else {
            showLayout()
        }
    }

    override fun getList() = adapter.datas


    /**
     * Sets the second gate bit without redrawing the banner, so the countdown appears on the next
     * showRankDesc(false) call from setData.
     */
    fun updateShowTime() {
        canShowDeadTime = canShowDeadTime or 0x02
    }

    /**
     * With isDefault true, it shows the static guide text and posts message 13014 after 3000 ms,
     * and it is skipped for the viewer's own ranking. With false, it shows the countdown, and the
     * canShowDeadTime gate applies only when the viewer's rank id differs from the model id.
     */
    fun showRankDesc(isDefault: Boolean? = true) {
        if (isDefault == true && UserInfoUtils.selfRankId == model.id){
            return
        }
        if (isDefault == false && UserInfoUtils.selfRankId != model.id){
            if (canShowDeadTime != 0x00){
                // Example: after setData alone the mask is 0x01, the 0x02 test fails and the
                // method returns; after updateShowTime and then setData the mask is 0x03 and the
                // banner goes on.
                if (!((canShowDeadTime and 0x01) == 0x01) || !((canShowDeadTime and 0x02) == 0x02)){
                    return
                }
            }
        }
        // The banner views are looked up, made visible and given this controller as click listener
        // only on the first call.
        if (layoutPopularGuid == null){
            layoutPopularGuid = view.findViewById<View>(R.id.layoutPopularGuid)
            txtFansPopularDesc = (view.findViewById<TextView>(R.id.txtFansPopularDesc))
            layoutPopularGuid?.visibility = View.VISIBLE
            layoutPopularGuid?.setOnClickListener(this)
        }

        if (isDefault == true){
            //默认显示
            txtFansPopularDesc?.setText(R.string.popularity_list4_970)
            manager.sendEmptyMessageDelayed(13014,3000)
        }else{
            //显示离结束的倒计时
            txtFansPopularDesc?.text = Html.fromHtml(StringUtils.format(getString(R.string.popularity_list3_970), "<font color=\"#FF4748\">${TimeFormatUtils.formatTime(deadTime * 1000)}</font>"))
            // The countdown starts from deadTime as it is held, while the text above shows
            // deadTime * 1000 through formatTime.
            startCountDown(deadTime.toLong())
        }

    }

    /**
     * Any running timer is cancelled first, so two timers never update the banner at once; a
     * negative time leaves no timer running.
     */
    override fun startCountDown(deadTime: Long) {
        //先停止上一个倒计时
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        if (deadTime < 0) {
            return
        }
        getCountDownTimer(deadTime)
    }

    /**
     * When the countdown has finished, the time part is fixed to 00:00; otherwise
     * millisUntilFinished is cut to Int before formatting.
     */
    override fun updateDeadTimeText(isFinish: Boolean, millisUntilFinished: Long) {
        if (isFinish) {
            txtFansPopularDesc?.text = Html.fromHtml(StringUtils.format(getString(R.string.popularity_list3_970), "<font color=\"#FF4748\">00:00</font>"))
        } else {
            txtFansPopularDesc?.text = Html.fromHtml(StringUtils.format(getString(R.string.popularity_list3_970), "<font color=\"#FF4748\">${TimeFormatUtils.formatTime(millisUntilFinished.toInt())}</font>"))
        }
    }


    /**
     * The self holder is created once and bound to layoutFansGroupSelf. It is marked as the
     * viewer's own ranking when model.id equals UserInfoUtils.selfRankId, and later calls only
     * show the panel and rebind the data.
     */
    private fun setSelfData(response: FansPopularRankAnchor.Response) {
        if (selfHolder == null) {
            layoutFansGroupSelf = view.findViewById<ViewGroup>(R.id.layoutFansGroupSelf)
            selfHolder = RankFansGroupPopularSelfHolder(manager, this).apply {
                setSelfRank(model.id == UserInfoUtils.selfRankId)
                layoutFansGroupSelf?.let { init(it) }
            }
        }
        layoutFansGroupSelf?.visibility = View.VISIBLE
        selfHolder?.setData(response)
    }
}
