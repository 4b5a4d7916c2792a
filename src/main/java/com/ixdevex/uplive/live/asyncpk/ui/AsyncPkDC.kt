/*
 * Drives the async PK settings screen: it fills the labels, a strip of three top-host avatars, a
 * reward list and an on/off switch. The constructor inflates the layout and sets placeholder text.
 * setAsyncPkInfo and setAsyncPkRankInfo later overwrite the placeholders with loaded data, and
 * each keeps the defaults when a field is zero or empty. Only a switch change the user makes by
 * pressing reaches the manager, as message 1000 with 1 or 0, so programmatic changes stay silent.
 */
package com.ixdevex.uplive.live.asyncpk.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.json.AsyncPkInfo
import com.ixdevex.uplive.proto.RankingPkBattleWinner
import com.ixdevex.uplive.proto.RankingPkBattleWinner.TopHostInfo
import com.ixdevex.uplive.proto.pk.PkBattleInfoGet.WinnerRewardInfo
import com.ixdevex.uplive.widget.FocusTextView
import com.ixdevex.uplive.widget.StackedLinearLayout

import unnamed.ActivityLauncher
import unnamed.ImageUrlUtils
import unnamed.PageManager
import unnamed.PageNavigator
import unnamed.SafeClickListener
import unnamed.StringUtils
import unnamed.TimeFormatUtils

class AsyncPkDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    /**
     * Set in initViews, which the init block calls right after the layout is set.
     */
    private var mToolbar: UpToolBar? = null
    init {
        // The layout must be set before initViews, because initViews looks up its child views
        // through view.
        setView(R.layout.live_async_pk_main, inflater, container)

        initViews()
    }

    private fun setAsyncPkRank(rankStr: String) {
        view.findViewById<TextView>(R.id.asyncPkRankTv).text = StringUtils.format(getString(R.string.live_async_pk_ranking), rankStr)
    }

    private fun setAsyncPkStartTime(valueStr: String) {
        // The formatted string is parsed as HTML, so markup in the resource template is rendered
        // rather than shown as text.
        view.findViewById<TextView>(R.id.asyncPkStartTimeTv).text =
                Html.fromHtml(StringUtils.format(getString(R.string.live_async_pk_start_time), valueStr))
    }

    private fun setAsyncPkWins(winsStr: String) {
        view.findViewById<TextView>(R.id.asyncPkWinsTv).text =  StringUtils.format(getString(R.string.live_async_pk_wins_1), winsStr)
    }

    private fun updateRankListView(rankInfoList: List<TopHostInfo>?) {
        val rankAvatarSl: StackedLinearLayout = view.findViewById(R.id.asyncPkRankSl)
        // Clearing first keeps repeated calls from stacking avatars, since the loop below always
        // adds exactly three.
        if (rankAvatarSl.childCount > 0) {
            rankAvatarSl.removeAllViews()
        }
        val inflater: LayoutInflater = LayoutInflater.from(manager.context)
        for (index in 0..2) {
            val rankImageView = inflater.inflate(R.layout.live_async_rank_avatar, rankAvatarSl, false) as PPImageView
            // Slots past the end of the list are added without an image, and so are all three when
            // the list is null. With two hosts, slot index 2 stays blank.
            rankInfoList?.run {
                if (this.size > index) {
                    rankImageView.setImageURI(ImageUrlUtils.getSizedUrl(this[index].avatar, "_80_80"))
                }
            }
            rankAvatarSl.addView(rankImageView)
        }
    }

    private fun updateRewardListView(rewardList: List<WinnerRewardInfo>) {
        view.findViewById<LinearLayout>(R.id.asyncPkRewardLl).visibility = View.VISIBLE
        val asyncPkRewardRv: RecyclerView = view.findViewById(R.id.asyncPkRewardRv)
        // Vertical scrolling is disabled so the list is laid out inside the surrounding page and
        // does not scroll on its own.
        asyncPkRewardRv.layoutManager = object : LinearLayoutManager(manager.context) {
            override fun canScrollVertically(): Boolean = false
        }
        // A new adapter is built on every call, replacing any earlier list.
        val adapter = AsyncPkRewardsAdapter(rewardList)
        asyncPkRewardRv.adapter = adapter
    }

    inner class AsyncPkRewardsAdapter(private val rewardList: List<WinnerRewardInfo>) : RecyclerView.Adapter<AsyncPkRewardsAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.updateView(rewardList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with no parent, so layout params from the item's root element are not
            // applied.
            val view = View.inflate(manager.context, R.layout.live_async_pk_reward_item, null)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return rewardList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun updateView(rewardInfo: WinnerRewardInfo) {
                // The tag holds the URL last loaded into this icon. A recycled holder rebound to
                // the same reward therefore skips reloading the image.
                if (itemView.findViewById<PPImageView>(R.id.asyncPkRewardIconSd).tag == null
                        || itemView.findViewById<PPImageView>(R.id.asyncPkRewardIconSd).tag != rewardInfo.url) {
                    itemView.findViewById<PPImageView>(R.id.asyncPkRewardIconSd).tag = rewardInfo.url
                    itemView.findViewById<PPImageView>(R.id.asyncPkRewardIconSd).setImageURI(rewardInfo.url)
                }
                // Type 1 uses the coin format string. Type 2 appends the exp label to the count,
                // so 50 shows as "50" followed by the label. Any other type shows the name and
                // count, such as "name x3".
                val rewardNameStr = when(rewardInfo.rewardTypeValue) {
                    1 -> StringUtils.format(manager.getString(R.string.start_charge_coin_format), rewardInfo.count)
                    2 -> "${rewardInfo.count}${manager.getString(R.string.exp)}"
                    else -> "${rewardInfo.name} x${rewardInfo.count}"
                }
                itemView.findViewById<FocusTextView>(R.id.asyncPkRewardNameTv).text = rewardNameStr

                // Zero means no expiry, so the line is hidden. Visibility is set in both branches
                // because holders are reused.
                if (rewardInfo.expire == 0L) {
                    itemView.findViewById<TextView>(R.id.asyncPkRewardExpireTv).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.asyncPkRewardExpireTv).visibility = View.VISIBLE
                    // Converts milliseconds to whole days by integer division: 172800000 gives 2,
                    // and anything under 86400000 gives 0.
                    val expireDay = rewardInfo.expire / 86400000
                    itemView.findViewById<TextView>(R.id.asyncPkRewardExpireTv).text = StringUtils.formatPlural(R.plurals.days, expireDay.toInt())
                }
            }
        }
    }

    override fun initViews() {
        mToolbar = UpToolBar(view, manager.context)
        mToolbar!!.setTitle(R.string.live_async_pk)
        mToolbar!!.setRightIcon(R.mipmap.guardian_rules_icon)
        mToolbar!!.setRightIconOnclickListener(View.OnClickListener {
            PageNavigator.openUrl(manager.getContext(), APIConfigs.getH5AsyncPkDescUrl())
        })

        // Placeholder values, shown until the info and rank responses arrive.
        val rankStr = getString(R.string.contribution_un_rank)
        setAsyncPkRank(rankStr)
        setAsyncPkWins("0")
        updateRankListView(null)
        val startTimeStr = getString(R.string.to_be_determined)
        setAsyncPkStartTime(startTimeStr)

        // isPressed separates user taps from the isChecked assignments in setAsyncPkInfo and
        // revertAsyncPkSwitch. Only taps send message 1000, with 1 for on and 0 for off.
        view.findViewById<SwitchCompat>(R.id.asyncPkSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                sendMsgToManager(1000, if (isChecked) 1 else 0)
            }
        }

        // Calling setOnRankClickListener later replaces this listener.
        view.findViewById<LinearLayout>(R.id.asyncPkRankLl).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                ActivityLauncher.start(manager.context, AsyncPkRankActivity::class.java)
            }
        })

    }

    /**
     * Flips the switch back. Because this change does not come from a press, the listener sends
     * nothing to the manager.
     */
    fun revertAsyncPkSwitch() {
        val right = view.findViewById<SwitchCompat>(R.id.asyncPkSwitch).isChecked
        view.findViewById<SwitchCompat>(R.id.asyncPkSwitch).isChecked = !right
    }

    fun setAsyncPkInfo(asyncPkInfo: AsyncPkInfo) {
        // A startTime of zero or less keeps the placeholder text.
        if (asyncPkInfo.startTime > 0) {
            val startTimeStr = TimeFormatUtils.formatTime4(asyncPkInfo.startTime)
            setAsyncPkStartTime(startTimeStr)
        }
        view.findViewById<SwitchCompat>(R.id.asyncPkSwitch).isChecked = asyncPkInfo.switch == 1

        // A null or empty list leaves the reward container untouched, so it keeps the visibility
        // the layout gives it.
        asyncPkInfo.rewardList?.run {
            if (this.size > 0) {
                updateRewardListView(this)
            }
        }

    }

    fun setAsyncPkRankInfo(asyncPkRankInfo: RankingPkBattleWinner.Response) {
        // A rank of 0 or below keeps the unranked placeholder, while the win count is always
        // overwritten.
        if (asyncPkRankInfo.rankUserInfo.rankNo > 0) {
            setAsyncPkRank(asyncPkRankInfo.rankUserInfo.rankNo.toString())
        }
        setAsyncPkWins(asyncPkRankInfo.rankUserInfo.winCount.toString())
        // With no top hosts, the three blank avatar slots set in initViews remain.
        if (asyncPkRankInfo.topHostInfoListCount > 0) {
            updateRankListView(asyncPkRankInfo.topHostInfoListList)
        }
    }

    override fun getRootView(): View = view.findViewById<LinearLayout>(R.id.asyncPkRootView)

    fun setOnBackClickListener(clickListener: View.OnClickListener) {
        mToolbar?.run {
            setNavigationOnClickListener(clickListener)
        }
    }

    fun setOnRankClickListener(clickListener: View.OnClickListener) {
        // Replaces the SafeClickListener installed in initViews.
        view.findViewById<LinearLayout>(R.id.asyncPkRankLl).setOnClickListener(clickListener)
    }

}
