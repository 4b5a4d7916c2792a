/*
 * Shows a user's gift collection (current gifts plus a paged list of gift records) and reacts to
 * the results of sending a gift. initView reads the intent extras and builds the
 * GiftMallController panel. It then either renders gifts straight from the intent through
 * GiftRecordsHolder or posts a message to the manager to load them. When data arrives,
 * onGiftCurrentLoaded fills giftInfos and giftRecords, and mergeGiftData folds records into
 * matching gift infos before rendering. Scrolling to the bottom then appends 30-record pages taken
 * from giftRecords. The im_gift_* extras describe one pending gift animation: mergeGiftData uses
 * giftPlayPending to take one count off that gift, and onGiftMallResponse plays the animation and
 * clears imGiftPlay.
 */
package unnamed

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.chat.im.ImMessageSender
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog
import com.ixdevex.uplive.live.engine.LiveEngine
import com.ixdevex.uplive.live.model.LiveDiamondModel
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel
import com.ixdevex.uplive.profile.giftmall.ui.GiftMallController
import com.ixdevex.uplive.profile.giftmall.ui.GiftRecordsHolder
import com.ixdevex.uplive.proto.ResultResponse.Code.GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY
import com.ixdevex.uplive.proto.ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT
import com.ixdevex.uplive.proto.ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH
import com.ixdevex.uplive.proto.ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS
import com.ixdevex.uplive.proto.ResultResponse.Code.SC_MALL_GIFT_NOT_ALLOW
import com.ixdevex.uplive.proto.ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH
import com.ixdevex.uplive.proto.ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED
import com.ixdevex.uplive.proto.ResultResponse.Code.SC_SUCCESS
import com.ixdevex.uplive.proto.ResultResponse.Code.SC_SYSTEM_ERROR
import com.ixdevex.uplive.proto.account.UserBriefInfoGet
import com.ixdevex.uplive.widget.BuildDialog

/**
 * Page controller driven by the manager: the manager delivers loaded data through the public
 * methods below and receives requests as numbered messages.
 */
class GiftRecordFragment(manager: LiveManager, val inflater: LayoutInflater, val container: ViewGroup?) : PageDisplayController(manager, inflater, container) {
    private var toolBar: UpToolBar? = null
    private var giftLayout: LinearLayout? = null

    private var giftMallPanel: GiftMallController? = null

    /**
     * Current gifts from the last accepted onGiftCurrentLoaded; mergeGiftData overwrites their
     * giftCount with the counts of records that share the same gifId.
     */
    private var giftInfos: MutableList<GiftCurrentInfoModel> = mutableListOf()
    /**
     * Records whose gifId matched no gift info survive mergeGiftData; the scroll listener pages
     * through this list.
     */
    private var giftRecords: MutableList<GiftRecordModel> = mutableListOf()
    private var userIcon = ""
    /**
     * 0 means no user was given in the intent; initView then replaces it with the logged-in user's
     * id.
     */
    private var userId = 0L
    private var engine: LiveEngine? = null
    private var scrollView: androidx.core.widget.NestedScrollView? = null
    private var recordsHolder: GiftRecordsHolder? = null
    private var diamondDialog: LiveDiamondDialog? = null
    /**
     * Number of pages already handed to appendRecords; mergeGiftData resets it to 0.
     */
    private var pageIndex = 0
    private val pageSize = 30
    private var giftDialog: BuildDialog? = null
    /**
     * The `local` flag of the last onGiftSent call, passed to the panel with the next gift list.
     */
    private var giftSelfSend = true

    /**
     * True while the animation request from the intent has not been played; onGiftMallResponse
     * clears it after playing it once.
     */
    private var imGiftPlay = false
    private var imGiftFirst = false
    /**
     * Stays true until mergeGiftData finds the animated gift id and takes one count off it.
     */
    private var giftPlayPending = false
    /**
     * These -1 defaults are replaced in initView by the intent values, which default to 0 when an
     * extra is absent.
     */
    private var imGiftUid = -1L
    private var imGiftId = -1L
    private var imGiftAvatar = ""
    private var imGiftName = ""
    private var imGiftGrade = 0

    init {
        inflateLayout(R.layout.fragment_gift_record_layout, inflater, container)
        // Created here, and recreated on demand by the detail dialogs if it is ever null.
        engine = LiveEngine(manager)
    }

    override fun initView() {
        val activity = manager.context
        toolBar = UpToolBar(view, activity)
        toolBar?.setTitle(R.string.gift_type_store)
        giftLayout = view.findViewById(R.id.personal_gift_layout)
        scrollView = view.findViewById(R.id.personal_gift_scroll)
        userId = activity.intent.getLongExtra("userId", 0)
        // Checking for null first keeps userIcon at "" when the extra is missing.
        if (activity.intent.getStringExtra("userIcon") != null)
            userIcon = activity.intent.getStringExtra("userIcon") ?: ""
        if (userId == 0L)
            userId = UserPreferences.getUserId()
        // On the user's own page, the avatar always comes from preferences, overriding any icon
        // passed in the intent.
        if (userId == UserPreferences.getUserId())
            userIcon = UserPreferences.getUserAvatar()

        // giftMallModels is only tested for null below; only giftCurrentModels is passed on for
        // rendering.
        val giftMallModels = activity.intent.getParcelableArrayListExtra<Parcelable>("giftMallModel")
        val giftCurrentModels = activity.intent.getParcelableArrayListExtra<GiftCurrentInfoModel>("giftCurrentModel")

        imGiftPlay = activity.intent.getBooleanExtra("im_gift_play",false)
        imGiftUid = activity.intent.getLongExtra("im_gift_uid",0)
        imGiftFirst = activity.intent.getBooleanExtra("im_gift_first",false)
        imGiftId =  activity.intent.getLongExtra("im_gift_giftid",0)
        if (activity.intent.getStringExtra("im_gift_uavatar") != null)
            imGiftAvatar = activity.intent.getStringExtra("im_gift_uavatar")?:""
        if (activity.intent.getStringExtra("userName") != null)
            imGiftName = activity.intent.getStringExtra("userName")?:""
        imGiftGrade = activity.intent.getIntExtra("im_gift_grade",0)

        giftMallPanel = GiftMallController(manager, giftLayout, view)
        // Arms the count adjustment in mergeGiftData so the gift being animated is shown with one
        // fewer copy.
        if (imGiftPlay) {
            giftPlayPending = true
        }
        // If either list came with the intent, gifts are rendered at once; otherwise the manager
        // is asked with message 100001 and userId to supply them.
        if (giftMallModels != null || giftCurrentModels != null) {
            recordsHolder = GiftRecordsHolder(manager, view)
            recordsHolder?.showGifts(userId, giftCurrentModels, false)
            recordsHolder?.requestRecords(userId)
        } else {
            manager.sendMessage(manager.obtainMessage(100001, userId))
        }

        // load the next page of records once the scroll view reaches the bottom
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (v != null) {
                // The bottom is reached when scrollY equals content height minus viewport height.
                // For example, a 2000px child in an 800px view triggers at exactly 1200.
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                    if (giftRecords.size > 0) {
                        if (recordsHolder != null) {
                            // With 75 records, the pages cover indexes 0–30, 30–60 and then 60–75
                            // (toIndex is clamped). After that, 3*30 is not below 75, so nothing
                            // more is appended.
                            if (pageIndex * pageSize < giftRecords.size) {
                                var toIndex = (pageIndex + 1) * pageSize
                                if (toIndex >= giftRecords.size) {
                                    toIndex = giftRecords.size
                                }
                                // pageIndex == 0 tells the holder this is the first page of the
                                // current list.
                                recordsHolder?.appendRecords(giftRecords.subList(pageIndex * pageSize, toIndex), pageIndex == 0)
                                pageIndex++
                            }
                        }
                    }
                }
            }
        })
        // Posted after the listener is installed, on every initView.
        manager.sendMessage(manager.obtainMessage(100009))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (giftMallPanel != null) {
            giftMallPanel?.release()
        }
    }

    /**
     * giftSelfSend is updated even when the response is null. Codes not handled below are ignored.
     */
    fun onGiftSent(tt: GiftSendResponse?, giftCurrentInfoModel: GiftCurrentInfoModel?, local: Boolean, giftRecordModel: GiftRecordModel?) {
        giftSelfSend = local
        if (tt != null) {
            if (SC_SUCCESS == tt.code || GIFTO_MALL_REQUEST_SUCCESS == tt.code) {
                if (giftMallPanel != null) {


                    // The current-gift model takes priority; the record model is used only when no
                    // current-gift model is given.
                    if (giftCurrentInfoModel != null) {
                        giftMallPanel?.onGiftSent(userIcon, userId, local, giftCurrentInfoModel.gifId, giftCurrentInfoModel.giftUrl, giftCurrentInfoModel.giftName)
                    } else {
                        if (giftRecordModel != null) {
                            giftMallPanel?.onGiftSent(userIcon, userId, local, giftRecordModel.gifId, giftRecordModel.giftUrl, giftRecordModel.giftName)
                        }
                    }
                }


                EventBusUtils.post(GiftSentEvent())

                //发送环信消息
                if (giftCurrentInfoModel != null) {

                    // The message text depends on `local` for current gifts, while the record
                    // branch below always uses the "giving" text.
                    val content = if (local) getStringRes(R.string.gift_season_mine_your_gift) else getStringRes(R.string.gift_season_giving_mine_your_gift)

                    ImMessageSender.send(
                        manager.context, String.format(
                            content,
                            giftCurrentInfoModel.giftName
                        ), userId, giftCurrentInfoModel.gifId
                        , imGiftFirst
                    )
                } else if (giftRecordModel != null) {

                    ImMessageSender.send(
                        manager.context, String.format(
                            getStringRes(R.string.gift_season_giving_mine_your_gift),
                            giftRecordModel.giftName
                        ), userId, giftRecordModel.gifId
                        , imGiftFirst
                    )
                }


                // Stores the balance returned with a successful send.
                UserPreferences.setDiamond(tt.diamond)
            } else if (SC_MALL_MONEY_NOT_ENOUGH == tt.code) {
                // Scene 2 is chosen when showGameSelect is true, otherwise scene 1. A local send
                // of a current gift gives scene 1, and any send from a record gives scene 2. The
                // record model must be non-null here when the current-gift model is null.
                val showGameSelect: Boolean
                val price: Long
                if (giftCurrentInfoModel != null) {
                    showGameSelect = !local
                    price = giftCurrentInfoModel.price
                } else {
                    showGameSelect = true
                    price = giftRecordModel!!.price
                }
                val info = CoinsPromptInfo(true, price, UserPreferences.getUserId())
                showDiamondDialog(info, manager, if (showGameSelect) 2 else 1)
            } else if (SC_SYSTEM_ERROR == tt.code) {
                // System errors go to the manager as message 1030 carrying the whole response.
                manager.sendMessage(manager.obtainMessage(1030, tt))
            } else if (SC_MALL_TRANSACTION_REPEATED == tt.code) {
                // A repeated transaction is only logged; the user sees nothing.
                Logger.d("liveGiftBuy", " order transaction id repeat ")
            } else if (GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH == tt.code) {
                Navigator.openPage(manager.context, APIConfigs.gwalletExchangeUrl())
            } else if (GIFTO_MALL_GIFT_SEND_VIP_LIMIT == tt.code) {
                val vipGrade = UserPreferences.getUserVipGrade()
                // The VIP-limit text is formatted with the user's own VIP grade.
                manager.showToastSys(
                    SafeStringFormatter.format(
                        manager.getString(R.string.gift_for_vip_x),
                        vipGrade
                    )
                )
            } else if (GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY == tt.code) {
                manager.showAlertSingleBtn(R.string.gifto_can_not_receive)
            } else if (SC_MALL_GIFT_NOT_ALLOW == tt.code) {
                manager.showToastShort(R.string.live_gift_error_hint)
            }
        }

    }

    /**
     * One dialog instance is reused across calls. It is reconfigured, then removed and added again
     * so it shows the new data. commitAllowingStateLoss lets both commits run even after the
     * activity state has been saved.
     */
    private fun showDiamondDialog(info: CoinsPromptInfo, manager: LiveManager, scene: Int) {
        if (diamondDialog == null)
            diamondDialog = LiveDiamondDialog.newInstance(manager)

        diamondDialog?.setModel(LiveDiamondModel(info.amount))
        diamondDialog?.setScene(scene)
        diamondDialog?.setEvent(info)
        diamondDialog?.setDescription(info.description)

        manager.context.supportFragmentManager.beginTransaction().remove(diamondDialog!!).commitAllowingStateLoss()
        manager.context.supportFragmentManager.beginTransaction().add(diamondDialog!!, "diamonddialog").commitAllowingStateLoss()

    }

    /**
     * Builds the dialog frame first, then fills in the detail text. getSingleGiftInfo may return
     * details directly, deliver them through the callback, or both, and each path fills the
     * content. A null giftRecordModel throws at the !!.
     */
    fun showGiftRecordDetail(giftRecordModel: GiftRecordModel?, member: UserBriefInfoGet.UserBriefInfo?) {
        if (giftDialog == null)
            giftDialog = BuildDialog()
        giftDialog?.buildOnGiftSeasonDetailDialog(manager, giftRecordModel, member, userId)
        if (engine == null) {
            engine = LiveEngine(manager)
        }
        val giftDetail = engine!!.getSingleGiftInfo(giftRecordModel!!.gifId) { tt ->
            if (tt != null) {
                giftDialog?.buildOnGiftSeasonDetailContent(tt.content)
            }
        }
        if (giftDetail != null) {
            giftDialog?.buildOnGiftSeasonDetailContent(giftDetail.content)
        }
    }

    /**
     * Delegates to the holder; does nothing before the holder exists.
     */
    fun removeGiftRecord(recordId: Long) {
        recordsHolder?.removeRecord(recordId)
    }

    /**
     * Same flow as showGiftRecordDetail, but for a current-gift model; a null model throws at the
     * !!.
     */
    fun showGiftInfoDetail(giftCurrentInfoModel: GiftCurrentInfoModel?, member: UserBriefInfoGet.UserBriefInfo?) {
        if (giftDialog == null)
            giftDialog = BuildDialog()
        giftDialog?.buildOnGiftSeasonDetailDialog(manager, giftCurrentInfoModel, member, userId)
        if (engine == null) {
            engine = LiveEngine(manager)
        }
        val giftDetail = engine!!.getSingleGiftInfo(giftCurrentInfoModel!!.gifId) { tt ->
            if (tt != null) {
                giftDialog?.buildOnGiftSeasonDetailContent(tt.content)
            }
        }
        if (giftDetail != null) {
            giftDialog?.buildOnGiftSeasonDetailContent(giftDetail.content)
        }
    }

    fun removeGiftInfo(infoId: Long) {
        recordsHolder?.removeGift(infoId)
    }

    /**
     * Plays the intent's animation at most once, then clears imGiftPlay. If this runs before
     * mergeGiftData, that later merge skips the count decrement and renders without scrolling.
     */
    fun onGiftMallResponse(pu: GiftListData?) {
        if (giftMallPanel != null) {
            giftMallPanel?.onGiftList(userIcon, userId, pu,imGiftPlay,giftSelfSend)
            if (imGiftPlay) {
                giftMallPanel?.showGiftAnimation(imGiftId,imGiftUid,imGiftAvatar, imGiftName, imGiftGrade, imGiftFirst)
                imGiftPlay=false
            }
        }
    }

    /**
     * 初始化礼物列表
     */
    fun showGiftRecords(){
        if(recordsHolder==null){
            recordsHolder = GiftRecordsHolder(manager, view)
        }
        recordsHolder?.showGifts(userId, null,false)
        recordsHolder?.requestRecords(userId)
        manager.dismissLoading()
    }
    /**
     * Data is used only when switchStatus is 1; any other value changes nothing and leaves loading
     * shown. A null or empty list keeps the previous contents of that list.
     */
    fun onGiftCurrentLoaded(giftCurrentModel: GiftCurrentModel){
        val switchStatus = giftCurrentModel.switchStatus
        if (switchStatus == 1) {
            val pu = giftCurrentModel.infos
            if (pu != null && pu.size > 0) {
                giftInfos.clear()
                giftInfos.addAll(pu)
            }
            val records = giftCurrentModel.giftRecordList
            if (records != null && records.size > 0) {
                giftRecords.clear()
                giftRecords.addAll(records)
            }
            mergeGiftData()
        }
    }
    fun setGiftClickable(giftClick: Boolean){
        recordsHolder?.setClickable(giftClick)
    }

    /**
     * Example: infos with ids {5, 7} and records with ids {5, 9}, where record 5 has count 3. Info
     * 5 gets count 3, record 5 is removed, and giftRecords becomes [9]. If infos repeat an id, the
     * map keeps the last one.
     */
    private fun mergeGiftData(){
        if (giftRecords.size > 0&&giftInfos.size>0) {
            val giftInfoMap=HashMap<Long, GiftCurrentInfoModel>()
            giftInfos.forEach {
                giftInfoMap[it.gifId]=it
            }
            val removeRecordList= mutableListOf<GiftRecordModel>()
            giftRecords.forEach {
                if (giftInfoMap.containsKey(it.gifId)){
                    val giftInfo = giftInfoMap[it.gifId]
                    giftInfo!!.giftCount =it.giftCount
                    removeRecordList.add(it)
                }
            }
            giftRecords.removeAll(removeRecordList)
        }
        // Gift infos are searched first. Records are searched only when no info matched, and only
        // a record match clears imGiftFirst. Each matching entry loses one count, but never drops
        // below 0.
        if(imGiftPlay&&giftPlayPending){
            for (giftInfo in giftInfos) {
                if (imGiftId==giftInfo.gifId){
                    giftPlayPending=false
                    if(giftInfo.giftCount>0){
                        giftInfo.giftCount--
                    }
                }
            }
            if(giftPlayPending){
                for(giftRecord in giftRecords){
                    if(imGiftId==giftRecord.gifId){
                        giftPlayPending=false
                        imGiftFirst = false
                        if(giftRecord.giftCount>0){
                            giftRecord.giftCount--
                        }
                    }
                }
            }
        }
        if(recordsHolder==null){
            recordsHolder = GiftRecordsHolder(manager, view)
        }
        // While an animation is pending, the view scrolls to the animated gift's id.
        if (imGiftPlay) {
            recordsHolder?.showGiftsAndScroll(userId, giftInfos, false,scrollView,imGiftId)
        }else{
            recordsHolder?.showGifts(userId, giftInfos, false)
        }
        // Restarts paging so the next bottom-scroll appends from the first page of the updated
        // giftRecords.
        pageIndex = 0
        recordsHolder?.requestRecords(userId)
        manager.dismissLoading()
    }
}
