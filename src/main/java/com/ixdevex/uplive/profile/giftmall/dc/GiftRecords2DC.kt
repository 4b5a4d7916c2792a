/*
 * Runs a two-page gift screen: one page lists the gifts a user received this season and the other
 * is a gift wall of the remaining records. initViews reads the target user and an optional pending
 * gift animation from the launching intent, builds the pager and sends message 100001 to request
 * the data. setGiftMallFilterModel merges record counts into the current-season models, takes one
 * off the animated gift's count and pushes both lists to the holders on the main thread.
 * giftLightAnimShow handles the result of a gift purchase: on success it plays an animation and
 * sends a chat message, and on failure it routes each known error code to a dialog, toast, URL or
 * message. initViews must run before any data arrives, because it creates the holders and sets
 * userId and the animation flags.
 */
package com.ixdevex.uplive.profile.giftmall.dc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.chat.im.ChatSender
import com.ixdevex.uplive.chat.nc.NotificationCenterTabLayout
import com.ixdevex.uplive.common.APIConfigs
import unnamed.GiftSendResponse as GiftBuyResponse
import unnamed.GiftListData as GiftListResponse
import com.ixdevex.uplive.live.model.LiveDiamondModel
import com.ixdevex.uplive.live.model.event.DiamondDialogEvent
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.account.UserBriefInfoGet
import com.ixdevex.uplive.widget.BuildDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EventBus
import com.ixdevex.uplive.profile.giftmall.ui.GiftMallController as GiftAnimHolder
import com.ixdevex.uplive.live.engine.LiveEngine as GiftEngine
import unnamed.GiftSuccessEvent
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.PageManager
import unnamed.StringUtils
import unnamed.UserInfoUtils

class GiftRecords2DC(manager: PageManager, val inflater: LayoutInflater, val container: ViewGroup?) : BaseDC(manager, inflater, container) {

    private var mGiftEngine: GiftEngine? = null
    private var mBlack: ImageView? = null
    private var viewPager: ViewPager? = null
    private var tabLayout: NotificationCenterTabLayout? = null
    /**
     * Page holders in logical order, season page first and gift wall second. getFragments only
     * appends to this list, and initViews calls it once, so each holder appears once.
     */
    private val mMutableList = mutableListOf<BaseHolder>()
    private var mGiftHolder: GiftAnimHolder? = null
    private var mMainLayout: FrameLayout? = null
    private var dialog: LiveDiamondDialog? = null
    private var userId = 0L
    private var giftSeasonHolder: GiftSeasonHolder? = null
    private var buildDetailsDialog: BuildDialog? = null
    private var giftWallHolder: GiftWallHolder? = null
    /**
     * Set at the start of initViews and read by getFragmentNames and the adapter, so it must be
     * set before either is built.
     */
    private var isSupportRTL = false
    /**
     * Titles come out in logical order and are reversed for RTL so that each title's index matches
     * its pager position. For example, RTL gives [report_other_gift, gift_season], and
     * instantiateItem also shows the wall page at position 0.
     */
    private fun getFragmentNames(): List<Int> {
        val nameList = mutableListOf<Int>()
        nameList.add(R.string.gift_season)
        nameList.add(R.string.report_other_gift)
        if (isSupportRTL) {
            nameList.reverse()
        }
        return nameList
    }

    /**
     * Both holders are created here, but their content views are inflated into mMainLayout only
     * when that layout was found. initViews therefore looks up giftRecordsLayout before calling
     * this.
     */
    private fun getFragments(): List<BaseHolder> {

        giftSeasonHolder = GiftSeasonHolder(manager)
        giftWallHolder = GiftWallHolder(manager)
        if (null != mMainLayout && null != giftSeasonHolder && null != giftWallHolder) {
            giftSeasonHolder!!.initContentView(mMainLayout!!)
            giftWallHolder!!.initContentView(mMainLayout!!)
        }
        mMutableList.add(giftSeasonHolder!!)
        mMutableList.add(giftWallHolder!!)
        return mMutableList
    }

    /**
     * Filled from outside before setGiftMallFilterModel runs. After the merge, giftRecordModels
     * keeps only the records whose gift has no current-season entry.
     */
    var giftCurrentInfoModels: MutableList<GiftCurrentInfoModel> = ArrayList()
    var giftRecordModels: MutableList<GiftRecordModel> = ArrayList()
    private var userIconUrl = ""
    /**
     * The profile* values and the three flags below come from the intent extras and describe one
     * gift animation to play on open. -1 is the value used until initViews overwrites it.
     */
    private var profileUid = -1L
    private var profileGiftId = -1L
    private var profileUserIconUrl = ""
    private var profileUserName = ""
    private var profileUserGrade = 0
    private var playGiftAnimation: Boolean = false
    private var playGiftFirstAnim: Boolean = false
    /**
     * Set only when an animation is pending, and cleared once the animated gift's count has been
     * decreased, so the decrease happens at most once.
     */
    private var playGiftOneFlag: Boolean = false

    /**
     * Work launched by setGiftCurrentModel runs on the Default dispatcher, and onDestroy cancels
     * the scope so that work stops with the screen.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the flag from the last giftLightAnimShow call, which onGiftAllListResponse passes on
     * to the animation holder.
     */
    private var giftSeasonFlag = true

    init {
        setView(R.layout.fragment_gift_record2_layout, inflater, container)
        mGiftEngine = GiftEngine(manager)
    }

    /**
     * Every current-season model whose gifId matches a record takes that record's count, and the
     * matched records are dropped. Example: current ids {1,2} and records {2 with count 5, 3}:
     * current 2 gets count 5 and only record 3 is left for the wall.
     */
    suspend fun setGiftMallFilterModel() {
        if (giftRecordModels != null && giftRecordModels!!.size > 0) {
            if (giftCurrentInfoModels != null && giftCurrentInfoModels!!.size > 0) {
                // Keyed by gifId, so if two current models share an id, the later one gets the
                // record's count.
                val giftTempMap = HashMap<Long, GiftCurrentInfoModel>()
                giftCurrentInfoModels?.forEach {
                    giftTempMap[it.gifId] = it
                }
                val useLessList = ArrayList<GiftRecordModel>()
                giftRecordModels?.forEach {
                    if (giftTempMap.containsKey(it.gifId)) {
                        giftTempMap[it.gifId]!!.giftCount = it.giftCount
                        useLessList.add(it)
                    }
                }
                giftRecordModels.removeAll(useLessList)
            }
        }
        // The received gift is already counted in the loaded data, so its count is lowered by one
        // before the animation adds it visually. For example, 3 becomes 2, and 0 stays 0.
        // Current-season models are searched first and records only if no match was found.
        if (playGiftAnimation && playGiftOneFlag) {
            giftCurrentInfoModels?.forEach {
                if (profileGiftId == it.gifId) {
                    playGiftOneFlag = false
                    if (it.giftCount > 0) {
                        it.giftCount = it.giftCount - 1
                    }
                    return@forEach
                }
            }
            if (playGiftOneFlag) {
                giftRecordModels?.forEach {
                    if (profileGiftId == it.gifId) {
                        playGiftOneFlag = false
                        // The first-time animation flag is cleared when the gift exists only among
                        // the records.
                        playGiftFirstAnim = false
                        if (it.giftCount > 0) {
                            it.giftCount = it.giftCount - 1
                        }
                        return@forEach
                    }
                }
            }
        }
        // Holders and views may only be touched on the main thread. A pending animation is played
        // here and then cleared so that onGiftAllListResponse won't play it again.
        withContext(Dispatchers.Main) {
            if (playGiftAnimation) {
                // Position 0 is the season page in LTR but the wall page in RTL, because of the
                // mapping in instantiateItem.
                viewPager?.setCurrentItem(if (isSupportRTL) mMutableList.size - 1 else 0)
                giftSeasonHolder?.setGiftSeason(userId, giftCurrentInfoModels!!, profileGiftId)
                mGiftHolder?.showGiftAnimation(profileGiftId, profileUid, profileUserIconUrl, profileUserName, profileUserGrade, playGiftFirstAnim)
                playGiftAnimation = false
            } else {
                giftSeasonHolder?.setGiftSeason(userId, giftCurrentInfoModels!!)
            }
            giftWallHolder?.setGiftRecords(userId)
            giftWallHolder?.addGiftListRecords(giftRecordModels!!)
            manager?.dismissLoading()
        }
    }

    /**
     * One dialog instance is reused for every shortage. Removing it and then adding it again in
     * separate transactions shows it afresh with the new price, event and uid.
     * commitAllowingStateLoss lets this run even after the activity state was saved.
     */
    private fun showCoinsDialog(event: DiamondDialogEvent, manager: PageManager, giftHide: Int) {
        if (dialog == null) {
            dialog = LiveDiamondDialog.newInstance(manager)
        }
        dialog.let {
            it?.setDiamondModel(LiveDiamondModel(event.price).apply {
                payFromNew = 19
            })
        }
        dialog?.setGiftHide(giftHide)
        dialog?.setEvent(event)
        dialog?.setUid(event.uid)
        manager.context.supportFragmentManager.beginTransaction().remove(dialog!!).commitAllowingStateLoss()
        manager.context.supportFragmentManager.beginTransaction().add(dialog!!, "diamonddialog").commitAllowingStateLoss()
    }

    /**
     * 处理送礼结果
     */
    fun giftLightAnimShow(request: GiftBuyResponse?, infoModel: GiftCurrentInfoModel?, giftSeasonFlag: Boolean, giftRecords: GiftRecordModel?) {
        // Stored so that a later gift-list response animates with the same season/giving mode.
        this.giftSeasonFlag = giftSeasonFlag
        // Both the normal success code and the mall success code count as success. A null request
        // falls through to the else branch, where no branch matches, so nothing happens.
        if (request != null &&
                (ResultResponse.Code.SC_SUCCESS == request.code || ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS == request.code)) {
            Logger.info("Diamond be bound up with：" + "giftLightAnimShow request= $request,infoModel= $infoModel,giftSeasonFlag= $giftSeasonFlag,giftRecords= $giftRecords")
            // The current-season model wins over the record when both are given.
            if (null != mGiftHolder) {
                if (null != infoModel) {
                    val gid = infoModel.gifId
                    mGiftHolder?.showLightAnim(userIconUrl, userId, giftSeasonFlag, gid, infoModel.giftUrl, infoModel.giftName)
                } else if (null != giftRecords) {
                    val gid = giftRecords.gifId
                    mGiftHolder?.showLightAnim(userIconUrl, userId, giftSeasonFlag, gid, giftRecords.giftUrl, giftRecords.giftName)
                }
            }
            EventBus.post(GiftSuccessEvent())
            if (infoModel != null) {
                // Season gifts use the "your gift" text and giving gifts use the giving text, with
                // the gift name filled into the format placeholder. Records always use the giving
                // text.
                val text = if (giftSeasonFlag) {
                    getString(R.string.gift_season_mine_your_gift)
                } else {
                    getString(R.string.gift_season_giving_mine_your_gift)
                }
                ChatSender.sendGiftMessage(manager.context.applicationContext, text.format(infoModel.giftName), userId, infoModel.gifId, playGiftFirstAnim)
            } else if (giftRecords != null) {
                ChatSender.sendGiftMessage(manager.context.applicationContext, getString(R.string.gift_season_giving_mine_your_gift).format(giftRecords.giftName), userId, giftRecords.gifId, playGiftFirstAnim)
            }
            // Reports the balance returned with the purchase so the locally shown diamond count
            // can be updated.
            UserInfoUtils.reportDiamond(request.diamond, "giftLightAnimShow_response")
        } else {
            // The recharge dialog gets the price and a giftHide code: 1 for a season model bought
            // with giftSeasonFlag true, 2 for a giving model or a record. For example, a season
            // gift priced 50 gives price 50 and giftHide 1.
            if (request != null && ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == request.code) {
                var giftHide: Int
                var price: Long
                if (infoModel != null) {
                    price = infoModel.price.toLong()
                    giftHide = if (giftSeasonFlag) {
                        1
                    } else {
                        2
                    }
                } else {
                    // When infoModel is null, giftRecords must be non-null, or the !! throws here.
                    price = giftRecords?.price!!
                    giftHide = 2
                }
                val event = DiamondDialogEvent(true, price, UserInfoUtils.getUid())
                showCoinsDialog(event, manager, giftHide)
            } else if (request != null && ResultResponse.Code.SC_SYSTEM_ERROR == request.code) {
                // System errors are passed to the page manager as message 1030, with the whole
                // response attached.
                manager.sendMessage(manager.obtainMessage(1030, request))

            } else if (request != null && ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED == request.code) {
                // A repeated transaction only produces a log line and changes nothing in the UI.
                Logger.debug("liveGiftBuy", " order transaction id repeat ")

            } else if (request != null && ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH == request.code) {
                // A low token balance opens the recharge page in place of the diamond dialog.
                LinkOpener.openUrl(manager.context, APIConfigs.getGiftoRechargeUrl())

            } else if (request != null && ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT == request.code) {
                manager.showToastSys(StringUtils.format(
                            manager.getString(R.string.gift_for_vip_x),
                            UserInfoUtils.getGiftVipLimit()
                    ), true)
            } else if (request != null && ResultResponse.Code.GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY == request.code) {
                manager.showAlertSingleBtn(R.string.gifto_can_not_receive)
            } else if (request != null && ResultResponse.Code.SC_MALL_GIFT_NOT_ALLOW == request.code) {
                manager.showToastShort(R.string.live_gift_error_hint)
            }
        }
    }

    /**
     * 礼物详情显示
     */
    fun giftRecordDetailDialog(giftRecordModel: GiftRecordModel?, briefInfo: UserBriefInfoGet.UserBriefInfo?) {
        // The detail dialog is created once and reused. It is shown before the intro is known, and
        // the intro is filled in later. giftRecordModel must be non-null.
        if (buildDetailsDialog == null) {
            buildDetailsDialog = BuildDialog()
        }
        buildDetailsDialog?.buildOnGiftSeasonDetailDialog(manager,giftRecordModel,briefInfo,userId)
        if (mGiftEngine == null) {
            mGiftEngine = GiftEngine(manager)
        }
        // The intro can arrive twice: once from the value requestGift returns and once from its
        // callback. The callback is posted to the UI thread only while the activity is not
        // finishing.
        val request = mGiftEngine?.getSingleGiftInfo(giftRecordModel!!.gifId) {
            manager.context?.let {context->
                if(null != it && !context.isFinishing) {
                    manager.post({
                        buildDetailsDialog?.buildOnGiftSeasonDetailContent(it.intro)
                    })
                }
            }
        }
        request?.apply {
            buildDetailsDialog?.buildOnGiftSeasonDetailContent(request.intro)
        }
    }

    /**
     * 礼物收到列表 适配器变动
     */
    fun giftSeasonAdapterChange(giftId: Long) {
        // Only the season page tracks received-gift changes. Giving changes in
        // giftSeasonGivingAdapterChange go to both pages.
        giftSeasonHolder?.setGiftSeasonChange(giftId)
    }

    /**
     * 礼物详情显示
     */
    fun giftSeasonDetailDialog(giftCurrentInfoModel: GiftCurrentInfoModel?, briefInfo: UserBriefInfoGet.UserBriefInfo?) {
        // Same flow as giftRecordDetailDialog, but for a current-season model, which must be
        // non-null.
        if (buildDetailsDialog == null) {
            buildDetailsDialog = BuildDialog()
        }
        buildDetailsDialog?.buildOnGiftSeasonDetailDialog(manager,giftCurrentInfoModel,briefInfo,userId)
        if (mGiftEngine == null) {
            mGiftEngine = GiftEngine(manager)
        }
        val request = mGiftEngine?.getSingleGiftInfo(giftCurrentInfoModel!!.gifId) {
            manager.context?.let {context->
                if(null != it && !context.isFinishing) {
                    manager.post({
                        buildDetailsDialog?.buildOnGiftSeasonDetailContent(it.intro)
                    })
                }
            }
        }
        request?.apply {
            buildDetailsDialog?.buildOnGiftSeasonDetailContent(request.intro)
        }
    }

    /**
     * 礼物发送列表 适配器变动
     */
    fun giftSeasonGivingAdapterChange(giftId: Long) {
        giftSeasonHolder?.setGiftGivingSeasonChange(giftId)
        giftWallHolder?.setGiftGivingSeasonChange(giftId)
    }

    /**
     * Steps run in order: RTL check, view lookup, holders, adapter, pager position and tabs, then
     * the intent data and the data request.
     */
    override fun initViews() {

        isSupportRTL = isSupportRTL()

        mMainLayout = view.findViewById(R.id.giftRecordsLayout)
        mBlack = view.findViewById(R.id.title_black)
        viewPager = view.findViewById(com.aig.ludoup.R.id.viewPager)

        getFragments()
        viewPager?.adapter = GiftRecordsAdapter(manager, mMutableList, getFragmentNames(), isSupportRTL)
        // With the page limit equal to the page count, both pages stay alive and are not destroyed
        // when swiping.
        viewPager?.offscreenPageLimit = viewPager?.adapter?.count ?: 0
        // In RTL the last position maps back to holder 0. With two pages, item 1 gives pos 2-1-1 =
        // 0, so the season page still opens first.
        viewPager?.currentItem = if (isSupportRTL) {
            mMutableList.size - 1
        } else {
            0
        }

        tabLayout = view.findViewById(com.aig.ludoup.R.id.tabLayout)
        tabLayout?.selectedTabIndicatorHeight = 13
        tabLayout?.tabIndicatorHeight = 15
        tabLayout?.setupWithViewPager(viewPager)

        // A missing userId extra reads as 0 and means the current user.
        userId = manager.context.intent.getLongExtra("userId", 0)
        if (manager.context.intent.getStringExtra("userIcon") != null) {
            userIconUrl = manager.context.intent.getStringExtra("userIcon") ?: ""
        }
        if (userId == 0L) {
            userId = UserInfoUtils.getUid()
        }
        // On the user's own page the stored avatar replaces any icon passed in the intent.
        if (userId == UserInfoUtils.getUid()) {
            userIconUrl = UserInfoUtils.getUserAvatar() ?: ""
        }
        // These extras describe a gift opened from a chat message, which will be animated once the
        // data is loaded.
        playGiftAnimation = manager.context.intent.getBooleanExtra("im_gift_play", false)
        profileUid = manager.context.intent.getLongExtra("im_gift_uid", 0)
        playGiftFirstAnim = manager.context.intent.getBooleanExtra("im_gift_first", false)
        profileGiftId = manager.context.intent.getLongExtra("im_gift_giftid", 0)
        if (manager.context.intent.getStringExtra("im_gift_uavatar") != null) {
            profileUserIconUrl = manager.context.intent.getStringExtra("im_gift_uavatar") ?: ""
        }
        if (manager.context.intent.getStringExtra("userName") != null) {
            profileUserName = manager.context.intent.getStringExtra("userName") ?: ""
        }
        profileUserGrade = manager.context.intent.getIntExtra("im_gift_grade", 0)

        // The animation holder is created before the data request goes out, so the responses can
        // reach it.
        mGiftHolder = GiftAnimHolder(manager, view)
        if (playGiftAnimation) {
            playGiftOneFlag = true
        }

        //获取礼物信息
        manager.sendMessage(manager.obtainMessage(100001, userId))
        // The back button just finishes the hosting activity.
        mBlack?.setOnClickListener {
            manager.context.finish()
        }
    }

    /**
     * The coroutine scope is cancelled with the holders, so no later merge touches the released
     * pages.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGiftHolder?.release()
        coroutineScope.cancel()
        giftWallHolder?.release()
        giftSeasonHolder?.release()
    }

    /**
     * Plays the pending chat gift animation if setGiftMallFilterModel has not already done so.
     * Either path clears playGiftAnimation, so it plays only once.
     */
    fun onGiftAllListResponse(response: GiftListResponse?) {
        if (null != mGiftHolder) {
            mGiftHolder?.setGiftAllList(userIconUrl, userId, response, playGiftAnimation, giftSeasonFlag)
            if (playGiftAnimation) {
                mGiftHolder?.showGiftAnimation(profileGiftId, profileUid, profileUserIconUrl, profileUserName, profileUserGrade, playGiftFirstAnim)
                playGiftAnimation = false
            }
        }
    }

    /**
     * On a load failure the season page gets a null list and the wall is reset for the same user,
     * so the loading indicator can be dismissed.
     */
    fun setGiftCurrentError() {
        giftSeasonHolder?.setGiftSeason(userId, null)
        giftWallHolder?.setGiftRecords(userId)
        manager?.dismissLoading()
    }

    fun updateAdapter(giftClick: Boolean) {
        giftSeasonHolder?.updateAdapter(giftClick)
        giftWallHolder?.updateAdapter(giftClick)
    }

    /**
     * Check 是否为从右到左布局
     */
    private fun isSupportRTL(): Boolean {
        // Reads the layout direction of the current configuration, so a right-to-left locale turns
        // on the mirrored page order.
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * holder stays in logical order while fragmentNames is already reversed for RTL. Only
     * instantiateItem applies the position mapping.
     */
    class GiftRecordsAdapter(var manager: PageManager, var holder: List<BaseHolder>, var fragmentNames: List<Int>, var isSupportRTL: Boolean) : PagerAdapter() {
        override fun getCount(): Int {
            return holder.size
        }

        /**
         * Each page's key object is its own view, so a view matches only itself.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            container.removeView(obj as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return manager.getString(fragmentNames[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Maps a pager position to the logical holder index. In RTL with two pages, position 0
            // gives index 1, the wall page.
            val pos = if (isSupportRTL) holder.size - 1 - position else position
            // Index 0 must be the GiftSeasonHolder and every other index a GiftWallHolder, or the
            // casts fail.
            val view = if (pos == 0) {
                (holder[pos] as GiftSeasonHolder).view
            } else {
                (holder[pos] as GiftWallHolder).view
            }
            container.addView(view)
            return view
        }
    }

    /**
     * Runs loadGiftCurrentModel on the Default-dispatcher scope, so the caller's thread is not
     * blocked, and the work is cancelled by onDestroy.
     */
    fun setGiftCurrentModel(giftCurrentModel: GiftCurrentModel) {
        coroutineScope.launch {
            loadGiftCurrentModel(giftCurrentModel = giftCurrentModel,giftRecords2DC = this@GiftRecords2DC)
        }
    }
}
