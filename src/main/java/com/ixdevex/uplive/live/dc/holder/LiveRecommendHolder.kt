/*
 * Shows a slide-in panel of recommended live rooms inside a live room, plus an entry button that
 * opens it and whose visibility is recomputed from many room and lifecycle hooks through
 * updateRecommendTxt. initRecommendView runs from the onShowInitViews hook and builds the panel
 * only once. Refresh requests go to the manager as message 4166, and results come back through
 * onRecommendResponse, which replaces datas and updates the adapter and the error hint. The datas
 * list is shared by reference with RecommendAdapter. selectedData and the adapter's selectRoomId
 * together mark the current room, and hasFinishModel carries a room from onShowFinish to the next
 * onRoomChange, where it is removed.
 */
package com.ixdevex.uplive.live.dc.holder

import android.content.res.Configuration
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.RoomConfig
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.model.RoomRecommendItemClick
import com.ixdevex.uplive.live.model.RoomRecommendResponse
import com.ixdevex.uplive.live.model.event.UserJoinConferenceEvent
import com.ixdevex.uplive.live.model.event.UserStopConferenceEvent
import com.ixdevex.uplive.live.statistics.LiveRoomClientStatisticsReporter
import com.ixdevex.uplive.live.widget.TopScroller
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.statistics.AnchorExposeUtils
import com.ixdevex.uplive.statistics.StatisticsModelConvertImpl
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.NetworkUtils
import com.ixdevex.uplive.utils.PixelUtils
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.ThreadMode
import unnamed.DeviceUtils
import unnamed.FeatureFlags
import unnamed.ImageUrlUtils
import unnamed.Logger
import unnamed.PageManager
import org.greenrobot.eventbus.Subscribe
import unnamed.EventBusUtils

class LiveRecommendHolder : LiveFlingBaseHolder {
    private val TAG = "LiveRecommendHolder"
    private var rlLive: ViewGroup? = null
    private var srRecommend: SwipeRefreshLayout? = null
    private var rvRecommend: RecyclerView? = null
    private var clList: View? = null
    private var adapter: RecommendAdapter? = null
    /**
     * The adapter holds this same list instance, so every change here must be followed by a notify
     * call before the rows reflect it.
     */
    private val datas = mutableListOf<LiveListModel>()
    /**
     * Set only through updateSelected, which also pushes its roomId into the adapter so the
     * highlighted row matches.
     */
    private var selectedData: LiveListModel? = null
    private var tvTop: View? = null
    private var clError: View? = null
    private var ivError: ImageView? = null
    private var tvError: TextView? = null
    private var recoContentView: View? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Captured in onShowFinish and removed from datas on the next onRoomChange, then cleared so
     * the removal happens once.
     */
    private var hasFinishModel: LiveListModel? = null
    private var clContainer: View? = null
    private var topScroller: TopScroller? = null
    private var tvRecommendList: LinearLayout? = null;
    private var tvRecommand: TextView? = null;
    /**
     * Set by the conference start and stop handlers; while true, updateRecommendTxt always hides
     * the entry button.
     */
    var isNowConference = false;
    private fun initRecommendView() {
        // The null check makes inflation and listener setup run only once, so showing the panel
        // again reuses the views without stacking duplicate listeners.
        if (recoContentView == null) {
            recoContentView = LayoutInflater.from(manager.context).inflate(
                R.layout.live_include_recommend_list, rlLive, false
            )
            rvRecommend = recoContentView?.findViewById(R.id.rvRecommend)
            clList = recoContentView?.findViewById(R.id.clList)
            tvTop = recoContentView?.findViewById(R.id.tvTop)
            clError = recoContentView?.findViewById(R.id.clError)
            ivError = recoContentView?.findViewById(R.id.ivError)
            tvError = recoContentView?.findViewById(R.id.tvError)
            clContainer = recoContentView?.findViewById(R.id.clContainer)
            srRecommend = recoContentView?.findViewById(R.id.srRecommend)
            layoutManager = LinearLayoutManager(
                manager.getContext(), LinearLayoutManager.VERTICAL, false
            )
            rvRecommend?.layoutManager = layoutManager
            topScroller = TopScroller(manager.context)
            // On a click the list scrolls first, then the row is marked selected; the click object
            // gets the freshly set selectedData and the live datas list itself, not a copy.
            adapter = RecommendAdapter(datas, manager, object : OnItemClick {
                override fun onItemClick(data: LiveListModel?, position: Int) {
                    scrollToPosition(position, data)
                    data?.run {
                        updateSelected(data)
                        val click = RoomRecommendItemClick()
                        click.liveListModel = selectedData
                        click.list = datas
                        EventBusUtils.post(click)
                    }
                }
            })
            rvRecommend?.adapter = adapter
            tvTop?.setOnClickListener {
                rvRecommend?.scrollToPosition(0)
                tvTop?.visibility = View.GONE
            }
            // Pull-to-refresh and the error-area tap send the same message; onRecommendResponse
            // turns the spinner off again.
            srRecommend?.setOnRefreshListener {
                manager.sendEmptyMessage(4166)
            }
            // -1 is MATCH_PARENT, so the panel fills rlLive in both directions.
            rlLive?.addView(recoContentView, ViewGroup.LayoutParams(-1, -1))
            clError?.setOnClickListener {
                manager.sendEmptyMessage(4166)
                // Tapping the error area does not start a swipe, so the spinner is switched on by
                // hand to show that a reload is running.
                srRecommend?.isRefreshing = true
            }
            rvRecommend?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateTopVisibility()
                    }
                }
            })
            // Posted so the hint and the top button are computed on a later main-thread pass,
            // after the new view has been added.
            rvRecommend?.post {
                updateErrorHint()
            }

        }
    }

    /**
     * Matches by roomId; if several entries share a roomId, each one triggers a scroll and the
     * last match ends up selected.
     */
    private fun scrollToModel(liveListModel: LiveListModel?) {
        var index = 0
        datas.forEach {
            if (it.roomId == liveListModel?.roomId) {
                scrollToPosition(index, it)
                updateSelected(it)
            }
            index++
        }
    }

    private fun scrollToPosition(position: Int, data: LiveListModel?) {
        try {
            // keep the item above the target in view
            val p = min(datas.size - 1, max(0, position - 1))
            topScroller?.targetPosition = p
            rvRecommend?.layoutManager?.startSmoothScroll(topScroller)
        } catch (e: Exception) {
        }
    }

    private fun updateErrorHint() {
        Logger.d(TAG, "updateErrorHint size = ${datas.size} ,networkIsValiable = ${NetworkUtils.networkIsValiable}")
        // The error panel appears only for an empty list, and its text depends on
        // NetworkUtils.networkIsValiable.
        if (ListUtils.isNotEmpty(datas)) {
            clError?.visibility = View.GONE
        } else {
            clError?.visibility = View.VISIBLE
            if (NetworkUtils.networkIsValiable) {
                tvError?.setText(R.string.empty)
                ivError?.setImageResource(R.mipmap.recommend_no_data)
            } else {
                tvError?.setText(R.string.net_error_refresh)
                ivError?.setImageResource(R.mipmap.recommend_no_data)
            }
        }
        // The top button depends on the list contents, so it is refreshed whenever the hint
        // changes.
        updateTopVisibility()
    }


    private fun updateSelected(data: LiveListModel?) {
        data?.let {
            selectedData = it
            // A null roomId maps to 0. Assigning selectRoomId runs its setter, which rebinds every
            // row.
            adapter?.selectRoomId = it.roomId ?: 0
        }
    }

    constructor(manager: PageManager?) : super(manager) {

    }

    override fun initViews(view: View) {
        super.initViews(view)
        rlLive = view.findViewById<ViewGroup>(R.id.rlLive)
        tvRecommendList = view.findViewById(R.id.tvRecommendList)
        tvRecommand = view.findViewById(R.id.tvRecommand)
        tvRecommendList?.let {
            // In icon-only mode the text is hidden, the background is cleared and the icon is
            // resized. Padding goes only on the start side: right in RTL, left otherwise. These
            // are raw pixel values, not dp.
            if (FeatureFlags.useIconOnlyRecommendEntry()) {
                tvRecommand?.visibility = View.GONE
                it.setBackgroundResource(0);
                val iv = view.findViewById<ImageView>(R.id.moreLiveIconIv)
                val lp = iv.layoutParams
                // The size and margins change only when the icon sits in a LinearLayout; otherwise
                // only the image is swapped.
                if (lp is LinearLayout.LayoutParams) {
                    lp.width = manager.getDimenForPixSize(R.dimen.twentydp)
                    lp.height = manager.getDimenForPixSize(R.dimen.thirty_dp)
                    lp.marginStart = 0
                    lp.marginEnd = 0
                    iv.layoutParams = lp
                }
                iv.setImageResource(R.mipmap.live_more_room_icon_occ)
                if (DeviceUtils.isRtl()) {
                    it.setPadding(0, 10, 10, 10);
                } else {
                    it.setPadding(10, 10, 0, 10);
                }
            }
            // Opens the panel and reports the show, with the current room id and the author uid.
            it.setOnClickListener {
                show()
                LiveRoomClientStatisticsReporter.saveRecommendShow(1, RoomInfoManager.getRoomId(), getAuthorUid())

            }
        }
        updateRecommendTxt();
        updateViewHeight()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConferenceStart(userJoinConferenceEvent: UserJoinConferenceEvent?) {
        // Marks the conference before recomputing the entry so it hides at once, then closes any
        // open panel.
        isNowConference = true
        updateRecommendTxt()

        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConferenceStop(event: UserStopConferenceEvent?) {
        // Clearing the flag lets the entry reappear, provided the other conditions in
        // updateRecommendTxt still hold.
        isNowConference = false
        updateRecommendTxt()
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateRecommendTxt(false)

        // Landscape closes the panel. The entry is hidden separately by the landscape check in
        // updateRecommendTxt.
        if (isLandscape()) {
            dismiss()
        }
    }

    private fun updateViewHeight() {
        try {
            // The compact entry is 24dp tall, converted to pixels for this screen, with bold 12sp
            // text; any failure is logged and the layout is left as it was.
            if (FeatureFlags.compactRecommendEntry) {
                val lp = tvRecommendList?.getLayoutParams();

                lp?.height = PixelUtils.dip2px(manager.context, 24f);
                tvRecommendList?.setLayoutParams(lp);
                tvRecommand?.setTypeface(Typeface.DEFAULT_BOLD);
                tvRecommand?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }


    fun onRecommendResponse(recommendResponse: RoomRecommendResponse?) {
        Logger.d(TAG, "onRecommendResponse = $recommendResponse")
        // The spinner stops for every outcome, including null and failed responses.
        srRecommend?.isRefreshing = false
        recommendResponse?.run {
            // Only a successful response replaces the list; a failed one keeps the old rows but
            // still refreshes the error hint.
            if (recommendResponse.code == ResultResponse.Code.SC_SUCCESS) {
                datas.clear()
                models?.run {
                    datas.addAll(this)
                }
                adapter?.notifyDataSetChanged()
                // Reapplying selectedData pushes its roomId to the adapter again, so the highlight
                // survives the reload.
                if (RoomConfig.hasUseRecommendData) {
                    updateSelected(selectedData)
                }
            }
            updateErrorHint()
        } ?: updateErrorHint()

    }

    override fun getFlingView(): View? {
        return clList
    }


    override fun getContentView(): View? {
        return clContainer
    }

    override fun setViewVisibilityOnOrientationChanged(visibility: Int) {
        updateRecommendTxt(false);
    }

    override fun onShowInitViews() {
        initRecommendView()
    }

    override fun getDefaultMargin(): Int {
        // Left-to-right, the panel is pushed to the right edge, e.g. a 1080 px screen with a 300
        // px panel gives 780; in RTL the margin is 0.
        return if (DeviceUtils.isRtl()) 0 else ListUtils.getScreenWidth(manager.getContext()) - manager.getDimenForPixSize(R.dimen.live_recommend_width)
    }

    override fun showOrHide(show: Boolean) {
        super.showOrHide(show)
        updateRecommendTxt(false);
    }


    override fun canRegisterEventBus(): Boolean {
        return true
    }

    override fun onRoomChange(liveListModel: LiveListModel?) {
        super.onRoomChange(liveListModel)
        hasFinishModel?.run {
            // remove compares by equals, so nothing changes if the stored model is no longer in
            // the list.
            datas.remove(this)
            adapter?.notifyDataSetChanged()
            hasFinishModel = null
        }
        // The panel follows the room the user switched to only when there is data and
        // RoomConfig.hasUseRecommendData is set.
        if (ListUtils.isNotEmpty(datas) && RoomConfig.hasUseRecommendData) {
            scrollToModel(liveListModel)
        }
    }

    override fun onShowFinish() {
        super.onShowFinish()
        hasFinishModel = selectedData;
        updateRecommendTxt()
    }


    override fun isPopShow(): Boolean {
        // The panel counts as open exactly when its container is VISIBLE; before initRecommendView
        // runs the container is null, so this returns false.
        return getContentView()?.visibility == View.VISIBLE
    }

    override fun setCurrentUserRoomInfo(currentUserRoomInfo: RoomInfoModel?) {
        super.setCurrentUserRoomInfo(currentUserRoomInfo)
        updateRecommendTxt(false);
    }

    fun updateRecommendTxt(showLog: Boolean = true) {
        if (tvRecommendList != null) {
            // Every condition must hold. The entry hides if the flag is off, the holder is not
            // visible or not showing, the room is a BC, video silver game or live-house room, the
            // room is landscape, or a conference is running.
            val visible = FeatureFlags.recommendEntryEnabled && isVisible && !isBCLiveRoom() && !isVideoSilverGameRoom() && !RoomInfoManager.isLiveHouse() && !RoomInfoManager.isLandscape() && isShowing && !isNowConference;
            tvRecommendList?.visibility = if (visible) View.VISIBLE else View.GONE

        }
        Logger.log("updateRecommendTxt Visible = ${tvRecommendList?.let { it.visibility == View.VISIBLE }} ,isLandscape = ${isLandscape()}")
    }

    private fun updateTopVisibility() {
        rvRecommend?.post {
            // Runs after layout so positions are current. The button hides when the first row is
            // fully visible or the list is empty; if no row is fully visible the call returns
            // NO_POSITION (-1), so the button shows.
            tvTop?.visibility = if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0 || ListUtils.isEmpty(datas)) View.GONE else View.VISIBLE
        }
    }

    interface OnItemClick {
        fun onItemClick(data: LiveListModel?, position: Int);
    }

    class RecommendAdapter(datas: MutableList<LiveListModel>?, manager: PageManager?, var onItemClick: OnItemClick) :
        RecyclerAdapter<LiveListModel>(datas, manager) {

        class RecommendHolder(manager: PageManager?, itemView: View?, onItemClick: OnItemClick) :
            RecyclerHolder<LiveListModel>(manager, itemView) {
            var sdAvatar: PPImageView? = null
            var tvCount: TextView? = null
            var tvName: TextView? = null
            var Cover: View? = null
            var data: LiveListModel? = null

            init {
                sdAvatar = itemView?.findViewById(R.id.sdAvatar)
                tvCount = itemView?.findViewById(R.id.tvCount)
                tvName = itemView?.findViewById(R.id.tvName)
                Cover = itemView?.findViewById(R.id.Cover)
                itemView?.setOnClickListener {
                    // Sends the model from the last bind and adapterPosition, which can be
                    // NO_POSITION while a layout is pending; scrollToPosition clamps a negative
                    // value to 0.
                    onItemClick.onItemClick(data, adapterPosition);

                }
            }

            fun setDatas(data: LiveListModel, pos: Int, selectRoomId: Long) {
                super.setDatas(data, pos);
                this.data = data;
                if (!TextUtils.isEmpty(data.avatar)) {
                    // The avatar is loaded only for a non-empty URL, with the "_300_300" suffix
                    // added through ImageUrlUtils.withSuffix.
                    sdAvatar?.setImageURI(ImageUrlUtils.withSuffix(data.avatar, "_300_300"))
                }
                tvName?.text = data.username
                tvCount?.text = data.onlineTotal.toString()
                // The elvis operator binds tighter than ==, so a null roomId is compared as 0.
                Cover?.visibility =
                    if (data.roomId ?: 0 == selectRoomId) View.VISIBLE else View.GONE
                data?.let {
                    // The exposure event with code 13 is recorded on every bind, so each rebind,
                    // such as a change of selectRoomId, records it again.
                    AnchorExposeUtils.saveEventForLiveList(
                        StatisticsModelConvertImpl(it),
                        13
                    );
                }
            }
        }

        /**
         * Each assignment rebinds the whole list so the old and new selected rows both update
         * their Cover.
         */
        var selectRoomId = 0L
            set(value) {
                field = value;
                notifyDataSetChanged()
            }

        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> {
            return RecommendHolder(
                manager,
                LayoutInflater.from(manager.context!!).inflate(R.layout.live_recommend_list_item, parent, false),
                onItemClick
            )
        }

        override fun onBindViewHolder(holder: RecyclerHolder<*>, position: Int) {
            (holder as RecommendHolder).setDatas(datas[position], position, selectRoomId)
        }
    }
}
