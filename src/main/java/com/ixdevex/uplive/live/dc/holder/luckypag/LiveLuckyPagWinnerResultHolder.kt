/*
 * Shows the winner list of the room's current lucky bag in a popup. requestLuckyList sets the
 * title, asks the dao for the winners of this bag id and the anchor uid, and then rebuilds datas
 * from the response before refreshing the adapter. dealUserInfo turns each proto winner into a row
 * model and, on the watch channel, switches the title when the logged-in account is among the
 * winners. type is read inside initPopViews and dealUserInfo, so it has to be set before they run
 * to take effect.
 */
package com.ixdevex.uplive.live.dc.holder.luckypag

import android.view.View
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.json.GameLuckyWinnerModel
import com.ixdevex.uplive.proto.game.GameLuckyBagWinner
import com.ixdevex.uplive.utils.ListUtils
import unnamed.AccountUtils
import unnamed.BackgroundExecutor
import unnamed.Logger
import unnamed.PageManager

/**
 *  幸运福袋中奖结果界面
 */
class LiveLuckyPagWinnerResultHolder constructor(manager: PageManager) : BaseLiveLuckyPagListHolder(manager), View.OnClickListener {
    companion object {
        const val CHANNNEL_ENTER_SHOW_RESULT: Int = 0x1001
        const val CHANNNEL_ENTER_WATCH_RESULT: Int = 0x1002
    }

    /**
     * Defaults to the show channel, and it is only ever compared against the two companion values.
     */
    var type = CHANNNEL_ENTER_SHOW_RESULT

    override fun requestLuckyList() {
        tvTitle?.setText(manager.getString(R.string.haya_lucky_benefit_winners_list_760_1))
        // With no lucky bag on the room info the method returns after setting the title, leaving
        // the list and the refresh spinner as they were.
        val luckyBagInfo = roomConfig.baseLiveDC.getLiveRoomInfo().luckyBagInfo ?: return
        val r: GameLuckyBagWinner.Request = GameLuckyBagWinner.Request.newBuilder().setId(luckyBagInfo.id).setRid(authorUid).build()

        // On success with a non-empty list, datas is rebuilt completely: it is cleared, the
        // winners are added in response order, then a footer row follows. A null or empty list
        // shows the empty state without clearing datas.
        dao.gameLuckyBagWinner(r, { res ->
            try {
                swipeRefreshLayout?.isRefreshing = false
                if (res != null) {
                    if (ListUtils.isNotEmpty(res.winnerListList)) {
                        showLayout()
                        if (datas.isNotEmpty()) {
                            datas.clear()
                        }
                        dealUserInfo(res)
                        //全部可以添加了，添加一个footholder
                        val t = GameLuckyWinnerModel()
                        // Winners get item type 18, and this last row gets 19, so 3 winners
                        // produce 4 adapter items.
                        t.itemType = 19
                        datas.add(t)
                        adapter?.notifyDataSetChanged()
                    } else {
                        showEmptyError()
                    }
                } else {
                    showEmptyError()
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }

        }, { _ ->
            BackgroundExecutor.getInstance().postOnLifecycle(manager.getLifecycleOwner()) {
                swipeRefreshLayout?.isRefreshing = false
                showNetError()
            }
        })

    }

    private fun dealUserInfo(res: GameLuckyBagWinner.Response) {
        res.winnerListList.forEach {
            val m = GameLuckyWinnerModel()
            m.amount = it.amount
            m.avatar = it.avatar
            m.gender = it.gender
            m.giftIconUrl = it.giftUrl
            m.giftId = it.giftId
            m.grade = it.grade
            m.itemType = 18
            m.uid = it.uid
            m.username = it.username
            m.vip = it.vip
            m.vipLevel = it.vipLevel
            datas.add(m)
            // The title change is posted rather than set directly, so it lands after the default
            // title that requestLuckyList set earlier.
            if (type == CHANNNEL_ENTER_WATCH_RESULT) {
                if (m.uid == AccountUtils.getUid()) {
                    //如果是中奖者 ，则显示special中奖的action
                    BackgroundExecutor.getInstance().postOnLifecycle(manager.getLifecycleOwner()) {
                        tvTitle?.setText(manager.getString(R.string.haya_lucky_benefit_winners_list_760_2))
                    }

                }
            }
        }
    }

    override fun initPopViews() {
        super.initPopViews()

        // Only the show channel gets the open button. Its click sends message 4195 to the manager
        // first, then dismisses the popup.
        if (type == CHANNNEL_ENTER_SHOW_RESULT) {
            tvOpen?.visibility = View.VISIBLE
            tvOpen?.onBlockClick {
                manager.sendEmptyMessage(4195)
                disMiss()
            }

        } else {
            tvOpen?.visibility = View.GONE
        }
    }


}
