/*
 * Shows a blessing card in the bottom-end corner of the room layout when the room's treasure box
 * carries a card image. Card data comes from the constructor or from onRoomInfoResponse.
 * handleBlessCardMessage marks a new card and cancels any earlier close. Both paths go through
 * initIfNeed, which inflates the card once, refreshes the new-card badge and applies visibility.
 * Lifecycle and overlay callbacks re-run showOrHideCard, which shows the card only while the
 * holder is visible and showing, the user has not closed it, no input bar, gift pop or IM list is
 * open, and the room is not in game mode. initViews must run before a card is added, because the
 * card goes into the rlLive container found there.
 */
package com.ixdevex.uplive.live.dc.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.model.RoomInfoResponse
import com.ixdevex.uplive.model.event.GameRoomChange
import com.ixdevex.uplive.proto.RoomNormalInfoGet
import unnamed.PageManager
import unnamed.Logger
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder

class LiveBlessCardHolder(manager: PageManager?,boxData:RoomNormalInfoGet.TreasureBox?):BaseLiveHolder(manager){
    var cardView: View? = null
    var sdCard: PPImageView? = null
    var ivNew: View? = null
    var ivClose: View? = null
    var clCardContent: View? = null
    private var rlLive: ConstraintLayout? = null
    /**
     * Set when a card message arrives and cleared when the card is tapped; it drives only the
     * ivNew badge.
     */
    var hasNewCard = false
    /**
     * Set by the close button so the card stays hidden until the next card message or release
     * clears it.
     */
    private var hasClose = false
    val TAG = "LiveBlessCardHolder "
    var boxData:RoomNormalInfoGet.TreasureBox? = null
    init {
        this.boxData = boxData
    }
    private fun addCardView(){
        // Inflation happens once; the image set below is not refreshed when boxData changes later,
        // while the click listener reads boxData at click time.
        if (cardView==null){
            val inflater = LayoutInflater.from(manager.context)
            cardView = inflater?.inflate(R.layout.bless_card, null, false)
            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Multi-live rooms use one_hun_ten_dp and other rooms use one_hun_seventy_dp;
            // setCurrentUserRoomInfo reapplies the same rule when the room info changes.
            params.bottomMargin = manager.getDimenForPixSize(if (isMultiLiveRoom) R.dimen.one_hun_ten_dp else R.dimen.one_hun_seventy_dp)
            params.setMarginEnd(manager.getDimenForPixSize(R.dimen.live_top_common_margin))
            cardView?.layoutParams = params
            // If initViews has not yet set rlLive, the card is created but attached nowhere.
            rlLive?.addView(cardView)
            sdCard = cardView?.findViewById(R.id.sdCard)
            ivNew = cardView?.findViewById(R.id.ivNew)
            ivClose = cardView?.findViewById(R.id.ivClose)
            ivClose?.setOnClickListener {
                hasClose = true
                showOrHideCard()
            }
            cardView?.setOnClickListener {
                // A tap clears the badge and, only when a jump URL is present, sends message 4091
                // carrying that URL.
                hasNewCard = false
                updateView()
                if (!TextUtils.isEmpty(boxData?.blessingCardJumpUrl)){
                    sendMsg(4091,boxData?.blessingCardJumpUrl)
                }
            }
            sdCard?.setImageURI(boxData?.blessingCardImg)
        }
        Logger.d(TAG, "add card view cardView = ${cardView} ,rlLive = ${rlLive}")
    }
    private fun initIfNeed(){
        Logger.d(TAG, "initIfNeed hasNewCard = ${hasNewCard} boxData = ${boxData?.blessingCardImg} ,blessingCardJumpUrl = ${boxData?.blessingCardJumpUrl} ")
        // Without a card image nothing happens, so a missing treasure box leaves the card absent
        // or as it was.
        if (!TextUtils.isEmpty(boxData?.blessingCardImg)){
            addCardView()
            updateView()
            showOrHideCard()
        }
    }
    private fun showOrHideCard(force:Boolean = true){
        // Every condition must hold to show the card; if any one fails, for example an open gift
        // pop, the card is hidden. Before inflation both branches act on null and do nothing.
        if (isVisible&&!hasClose && isShowing&&!isShowingInputBottom&&!isShowingGiftPop&&!isShowIMList&&!RoomInfoManager.isGameModeRoom()){
            cardView?.visibility = View.VISIBLE
        }else{
            cardView?.visibility = View.GONE
        }
    }
    fun handleBlessCardMessage(msgModel: LiveMsgModel?){
        Logger.d(TAG, "handleBlessCardMessage boxData = ${boxData}")
        hasNewCard = true
        // A new card message undoes an earlier close, so the card can reappear.
        hasClose = false
        initIfNeed()
    }
    override fun initViews(view: View) {
        super.initViews(view)
        rlLive = view.findViewById(R.id.rlLive)

    }


    override fun onGameRoomChange(gameRoomChange: GameRoomChange?) {
        super.onGameRoomChange(gameRoomChange)
        showOrHideCard()
    }

    override fun onGiftPopVisibilityChanged() {
        super.onGiftPopVisibilityChanged()
        showOrHideCard()
    }

    override fun onIMListStatusChange() {
        super.onIMListStatusChange()
        showOrHideCard()
    }

    override fun onInputBottomStatusChange() {
        super.onInputBottomStatusChange()
        showOrHideCard()
    }

    override fun onRoomInfoResponse(roomInfoResponse: RoomInfoResponse?) {
        super.onRoomInfoResponse(roomInfoResponse)
        // A null response keeps the previous boxData, but initIfNeed still runs with it.
        if (roomInfoResponse?.response!=null)
            boxData = roomInfoResponse?.response?.treasureBox
        initIfNeed()
    }

    override fun onShowFinish() {
        super.onShowFinish()
        showOrHideCard()
    }
    override fun release() {
        super.release()
        // Clearing hasClose means a later session is not blocked by an old close; the other
        // conditions then decide visibility.
        hasClose = false
        showOrHideCard()
    }

    override fun setCurrentUserRoomInfo(currentUserRoomInfo: RoomInfoModel?) {
        super.setCurrentUserRoomInfo(currentUserRoomInfo)
        cardView?.apply {
            // The cast relies on the card still carrying the ConstraintLayout params set in
            // addCardView.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params?.bottomMargin = manager.getDimenForPixSize(if (isMultiLiveRoom) R.dimen.one_hun_ten_dp else R.dimen.one_hun_seventy_dp)
            params?.setMarginEnd(manager.getDimenForPixSize(R.dimen.live_top_common_margin))
            layoutParams = params
        }
    }

    override fun showOrHide(show: Boolean) {
        super.showOrHide(show)
        showOrHideCard(false)

    }
    private fun updateView(){
        ivNew?.visibility = if (hasNewCard) View.VISIBLE else View.GONE
    }
}
