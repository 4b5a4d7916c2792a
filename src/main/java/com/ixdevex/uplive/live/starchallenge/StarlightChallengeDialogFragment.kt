/*
 * Shows a bottom dialog listing the anchor's starlight challenge, either the current list
 * (taskType 0) or the last-week history (taskType 1), both chosen from the fragment arguments that
 * newInstance writes. onCreate reads those arguments and registers with the event bus.
 * onBindViewHolder wires the header views, pull-to-refresh and an observer on a fragment-scoped
 * view model, then fires the first request. Request callbacks push each response into the view
 * model, and the observer builds or refreshes the list adapter and the star value. Event-bus
 * handlers open the rules page or the last-week dialog, trigger a reload, or switch the selected
 * day and star items from the cached response.
 */
package com.ixdevex.uplive.live.starchallenge

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.base.helper.recyclerView.RecycleViewItemDecoration
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.WebViewParams
import com.ixdevex.uplive.live.starchallenge.adapter.StarlightChallengeListAdapter
import com.ixdevex.uplive.live.starchallenge.data.StarlightDataEngine
import com.ixdevex.uplive.live.starchallenge.data.event.RefreshStarValueEvent
import com.ixdevex.uplive.live.starchallenge.data.event.StarlightItemEvent
import com.ixdevex.uplive.live.starchallenge.data.model.StarlightAdapterParamModel
import com.ixdevex.uplive.live.starchallenge.data.model.StarlightParamModel
import com.ixdevex.uplive.live.starchallenge.event.OnShowWebDialogEvent
import com.ixdevex.uplive.live.starchallenge.event.SelectItemEvent
import com.ixdevex.uplive.proto.activity.StarlightChallenge
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.webview.WebViewModel
import com.ixdevex.uplive.widget.PopupWindowUtils

import org.greenrobot.eventbus.ThreadMode

import unnamed.BackPressedListener
import unnamed.BackgroundExecutor
import unnamed.DialogManager
import unnamed.ErrorView
import unnamed.EventBusHelper
import unnamed.EventSubscribe
import unnamed.Logger
import unnamed.StringUtils
import unnamed.ViewHolder

/**
 * 本周pk星光榜
 * @see R.layout.dialog_starlight_main_layout
 */
class StarlightChallengeDialogFragment : BaseDialogFragment(), BackPressedListener {

    /**
     * 0 selects the current list and layout; any other value selects the history request, and only
     * 1 selects the last-week layout. Set once in onCreate from the arguments.
     */
    private var taskType = 0
    private var adapter: StarlightChallengeListAdapter? = null
    private var dataEngine: StarlightDataEngine? = null
    private var errorView: ErrorView? = null
    /**
     * Created lazily by getFragmentScopeViewModel and then reused, so every lookup goes through
     * the same provider bound to this fragment.
     */
    private var fragmentProvider: ViewModelProvider? = null
    private var starlightChallengeViewModel: StarlightChallengeViewModel? = null
    private var paramModel: StarlightParamModel? = null
    private var anchorUid: Long = 0

    /**
     * Mask layer made visible when the star-value popup opens and hidden again by the popup's
     * dismiss listener.
     */
    var rlPopMaskingLayout: RelativeLayout? = null

    /**
     * Only 1 picks the last-week layout; 0 and any other value use the main layout.
     */
    override fun getLayoutId(): Int =
        if (taskType == 1) R.layout.dialog_starlight_last_week_layout else R.layout.dialog_starlight_main_layout

    override fun setDialogStyle(): Boolean {
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return true
    }

    /**
     * Builds the adapter only once per view. Later responses reach the existing adapter through
     * swapListViewItem in the observer, and onDestroyView clears the field so a recreated view
     * gets a new adapter.
     */
    private fun initAdapter(recyclerView: RecyclerView, response: StarlightChallenge.Response, taskType: Int) {

        if (adapter == null) {
            val adapterParam = StarlightAdapterParamModel()
            adapterParam.taskType = taskType
            adapterParam.anchorUid = anchorUid
            adapterParam.showWeekSwitch = paramModel?.showWeekSwitch ?: false
            adapter = StarlightChallengeListAdapter.createAdapter(context, response, adapterParam)
            recyclerView?.layoutManager = LinearLayoutManager(context)
            val itemDecoration = RecycleViewItemDecoration()
            context?.let {
                itemDecoration.colorDrawable = ContextCompat.getColor(it, R.color.transparent)
            }
            itemDecoration.divideMode = 0
            // Transparent divider 24dp thick, so items are separated by empty space.
            itemDecoration.strokeWidth = PixelUtils.dip2px(context, 24f)
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.adapter = adapter

        }
    }


    /**
     * NewInstanceFactory creates models through their no-argument constructor; because the
     * provider is kept, repeated calls for the same class return the same instance.
     */
    fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T? {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        }
        return fragmentProvider?.get(modelClass)
    }

    /**
     * Both branches feed the same view model: a success posts the response, or null when the
     * response is null, and a null response makes the observer show the empty state. A failure
     * leaves the view model untouched, shows the error view and stops the spinner.
     */
    private fun requestStarlightList(taskType: Int, uid: Long) {
        if (taskType == 0) {
            /*请求星光挑战子列表*/
            dataEngine?.getQueryStarlightList(uid,
                { response ->
                    if (response != null) {
                        starlightChallengeViewModel?.setStarlightChallenge(response!!)
                    } else {
                        starlightChallengeViewModel?.setStarlightChallenge(null)
                    }
                },
                {
                    BackgroundExecutor.getInstance().execute {
                        errorView?.showError()
                        setRefresh(false)
                    }

                })
        } else {
            /*历史周榜列表请求*/
            dataEngine?.getQueryStarlightHistoryList(uid,
                { response ->
                    if (response != null) {
                        starlightChallengeViewModel?.setStarlightChallenge(response!!)
                    } else {
                        starlightChallengeViewModel?.setStarlightChallenge(null)
                    }
                },
                {
                    BackgroundExecutor.getInstance().execute {
                        errorView?.showError()
                        setRefresh(false)
                    }
                })
        }
    }

    /**
     * Dismisses through DialogManager and returns true so the back press is treated as consumed.
     */
    override fun onBackPressed(): Boolean {
        DialogManager.getInstance().dismiss(this@StarlightChallengeDialogFragment)
        return true
    }

    /**
     * Order matters: the view model is fetched before it is observed, and the observer is
     * registered before the first request so that request's result is rendered. Any exception is
     * only logged, which can leave the dialog partly bound.
     */
    override fun onBindViewHolder(v: ViewHolder?, baseDialog: BaseDialogFragment?) {
        try {

            rlPopMaskingLayout = (v?.getView(R.id.rlPopMaskingLayout) as RelativeLayout?)

            dataEngine = context?.let { StarlightDataEngine(it) }
            starlightChallengeViewModel =
                getFragmentScopeViewModel<StarlightChallengeViewModel>(StarlightChallengeViewModel::class.java)

            // In the last-week layout the tips image closes the dialog; the other layout fills the
            // anchor header instead.
            if (taskType == 1) {
                (v?.getView(R.id.imageStarTips) as ImageView?)?.onBlockClick {
                    DialogManager.getInstance().dismiss(this@StarlightChallengeDialogFragment)
                }
            } else {
                val ivAvatar = (v?.getView(R.id.PPImageView) as PPImageView?)
                paramModel?.anchorAvatarUrl?.also {
                    val url = it
                    ivAvatar?.setAutoPlayUrl(url)
                }
                (v?.getView(R.id.textName) as TextView?)?.let {
                    val name = paramModel?.anchorName ?: ""
                    it.text = name
                }

                // Initial value from the launch parameters, defaulting to 0; it is overwritten
                // with response.star once data arrives.
                var value = paramModel?.starValue ?: 0L
                (v?.getView(R.id.textValue) as TextView?)?.let {
                    it.text = getString(R.string.star_value_expression, value.toString())
                }

                // The popup is built once and reused on every tap; its text is filled in at tap
                // time.
                val popView = View.inflate(context, R.layout.pop_star_value_drciption_layout, null)
                val layoutTotalMembersCount = popView
                val popWindow = PopupWindowUtils.buildPopWithAni(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                popWindow?.setOnDismissListener{
                    rlPopMaskingLayout?.visibility = View.GONE
                }
                v?.getView(R.id.layoutValue)?.onBlockClick {
                    val textContent = layoutTotalMembersCount.findViewById<TextView>(R.id.tvStarValue)
                    textContent?.text = StringUtils.format(context?.getString(R.string.reset_star_value_every_week),"00:00:00")
                    popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val measuredWidth = popView.measuredWidth
                    // Offset x is -(width/2) + 15dp, measured after the text is set. For example,
                    // a 300px popup at 3x density gives -150 + 45 = -105px relative to the tips
                    // icon.
                    popWindow?.showAsDropDown(v?.getView(R.id.imageStarTips), -(measuredWidth / 2) + PixelUtils.dip2px(context, 15f), 0)
                    rlPopMaskingLayout?.visibility = View.VISIBLE
                }

                this.activity?.let {
                    // Mirrors the tips icon in right-to-left locales, skipped while the activity
                    // is finishing.
                    if (!it.isFinishing && ListUtils.isRtl(it)) {
                        v?.getView(R.id.imageStarTips)?.rotationY = 180f
                    }
                }

                /*我的星光*/
                v?.getView(R.id.layoutStartList)?.let {
                    // Shown only when showStarList is exactly true; a null parameter model hides
                    // it.
                    it.visibility = if (paramModel?.showStarList == true) View.VISIBLE else View.GONE
                    it.onBlockClick {

                        paramModel?.let {
                            // Opens the contribution list for the same anchor and does nothing
                            // when no parameter model was passed.
                            var starContributionDialog = StarContributionListDialogFragment.newInstance(
                                it.isOwnerAnchor, it.showStarContribution, anchorUid, 0
                            )
                            DialogManager.getInstance().show(starContributionDialog)
                        }
                    }
                }
            }
            var swipeRefreshLayout = (v?.getView(R.id.swipeRefreshLayout) as SwipeRefreshLayout?)
            var recyclerView = (v?.getView(R.id.recyclerView) as RecyclerView?)
            // ErrorView switches the content area between the list and its error or empty states.
            errorView = ErrorView(v?.getView(R.id.contentLayout), context)
            errorView?.bindContentView(recyclerView)
            context?.let { context ->
                //设置内容加载指示器颜色
                swipeRefreshLayout?.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary))
            }
            swipeRefreshLayout?.isEnabled = true
            // Pull-to-refresh repeats the same request; the spinner is stopped later by the
            // observer or by the failure callback.
            swipeRefreshLayout?.setOnRefreshListener {
                requestStarlightList(taskType, anchorUid)
            }
            // Observer bound to this fragment's lifecycle. The first non-null response creates the
            // adapter, and later ones rebuild the adapter parameters and swap the data in.
            starlightChallengeViewModel?.starlightChallenge?.removeObservers(this@StarlightChallengeDialogFragment)
            starlightChallengeViewModel?.starlightChallenge?.observe(this@StarlightChallengeDialogFragment, Observer<StarlightChallenge.Response?> { response ->
                if (response != null) {
                    if (adapter == null) {
                        recyclerView?.let {
                            initAdapter(it, response, taskType)
                        }
                    } else {
                        val adapterParam = StarlightAdapterParamModel()
                        adapterParam.taskType = taskType
                        adapterParam.anchorUid = anchorUid
                        adapterParam.showWeekSwitch = paramModel?.showWeekSwitch ?: false
                        adapter?.swapListViewItem(response, adapterParam)

                    }
                    // The header value follows the latest response rather than the launch
                    // parameter.
                    val value = response.star
                    (v?.getView(R.id.textValue) as TextView?)?.let {
                        it.text = getString(R.string.star_value_expression, value.toString())
                    }
                    errorView?.showContent()

                } else {
                    errorView?.showEmpty()
                }
                // The spinner stops on both the content and the empty paths.
                setRefresh(false)
            })

            requestStarlightList(taskType, anchorUid)//请求网络数据
        } catch (e: Exception) {
            Logger.error(e)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give taskType 0. anchorUid becomes -1 when the bundle itself is absent
        // and 0 when only the key is missing.
        taskType = arguments?.getInt(KEY_TASK_TYPE, 0) ?: 0
        paramModel = arguments?.getParcelable<StarlightParamModel>(KEY_PARAM_MODEL)
        anchorUid = arguments?.getLong(KEY_UID, 0) ?: -1

        // Registered from creation until onDestroy, so events can arrive while the view is gone;
        // each handler checks isResumed first.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        // Clearing the adapter makes the next view binding create one for the new RecyclerView.
        adapter = null
        super.onDestroyView()
    }

    /**
     * 列表点击事件
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StarlightItemEvent?) {
        event ?: return
        if (!isResumed) return
        // Index 0 asks another component to show the rules web page as a dialog. Any other index
        // opens a new instance with taskType 1; if the parameter model is null, show receives
        // null.
        if (event.index == 0) {
            /*规则说明*/
            val model = WebViewModel()
            model.setTitle(getString(R.string.starlight_challenge_rules))
            model.setUrl(APIConfigs.getH5StarChallengeUrl())
            val webViewParams = WebViewParams(model)
            webViewParams.url = APIConfigs.getH5StarChallengeUrl()
            webViewParams.dialog = true
            EventBusHelper.post(OnShowWebDialogEvent(webViewParams))
        } else {
            /*上周记录*/
            DialogManager.getInstance().show(paramModel?.let {
                newInstance(1, anchorUid, it)
            })
        }
    }

    /**
     * Posting defers the change onto the view's message queue; nothing happens when the view or
     * layout is gone.
     */
    fun setRefresh(refresh: Boolean) {
        var swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.post {
            swipeRefreshLayout?.isRefreshing = refresh
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshStarValueEvent?) {
        event ?: return
        if (!isResumed) return

        var swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The `!= false` check skips both when a refresh is already running and when the layout is
        // missing (null). A reload starts only when the layout is known to be idle.
        if (swipeRefreshLayout?.isRefreshing != false) {
            return
        } else {
            /*加载数据*/
            setRefresh(true)
            requestStarlightList(taskType, anchorUid)//请求网络数据
        }

    }

    /*切换周表和日表的Item*/
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectItemEvent?) {
        event ?: return
        if (!isResumed) return
        // Works only on a cached response, so it does nothing before the first successful load.
        val response = starlightChallengeViewModel?.starlightChallenge?.value ?: return
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        val adapterParam = StarlightAdapterParamModel()
        adapterParam.taskType = taskType
        adapterParam.anchorUid = anchorUid
        adapterParam.showWeekSwitch = paramModel?.showWeekSwitch ?: false

        // The day choice is stored as a RecyclerView tag under the key Int.MAX_VALUE and the star
        // choice is reset to -1. A star tap reads that stored day back (or -1), so both choices
        // survive: tapping day 2 gives (2, -1), then star 5 gives (2, 5).
        if (event.type == StarlightChallengeListAdapter.ITEM_DAY) {
            //点击日表进入
            recyclerView?.setTag(Int.MAX_VALUE, event.index)
            adapterParam.selectDayPosition = event.index
            adapterParam.selectStarPosition = -1
            adapter?.swapListViewItem(response, adapterParam)

        } else {
            //点击周表进入
            adapterParam.selectDayPosition = (recyclerView?.getTag(Int.MAX_VALUE) ?: -1) as Int
            adapterParam.selectStarPosition = event.index
            adapter?.swapListViewItem(response, adapterParam)
        }

    }

    companion object {
        const val KEY_TASK_TYPE = "KEY_TASK_TYPE"
        const val KEY_UID = "KEY_UID"
        const val KEY_PARAM_MODEL = "KEY_PARAM_MODEL"
        /**
         * Packs taskType, uid and the parcelable parameter model into the arguments that onCreate
         * reads back.
         */
        fun newInstance(taskType: Int, anchorUid: Long, paramModel: StarlightParamModel): StarlightChallengeDialogFragment {
            val dialog = StarlightChallengeDialogFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TASK_TYPE, taskType)
            bundle.putLong(KEY_UID, anchorUid)
            bundle.putParcelable(KEY_PARAM_MODEL, paramModel)
            dialog.arguments = bundle
            return dialog
        }

    }
}
