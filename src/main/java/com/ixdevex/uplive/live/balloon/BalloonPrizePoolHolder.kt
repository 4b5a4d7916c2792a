/*
 * Shows the prize pool as a horizontal list. Each item shows a prize's diamond value and icon,
 * with colours and background chosen by whether the prize is special. setPrizeList swaps the whole
 * list in the adapter, and each bind wires a tap that opens a new BalloonPrizeDetailDialog for
 * that prize. initViews must run before setPrizeList, because the adapter only exists after it.
 */
package com.ixdevex.uplive.live.balloon

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.balloon.model.BalloonPrizeModel
import unnamed.DeviceUtils
import unnamed.LintSuppress
import unnamed.PageManager
import unnamed.SafeClickListener

class BalloonPrizePoolHolder(manager: PageManager) : BaseHolder(manager) {
    private var prizeListAdapter: PrizeListAdapter? = null

    override fun initViews(view: View) {
        prizeListAdapter = PrizeListAdapter()
        val mLayoutManager =
            object : LinearLayoutManager(manager.context) {
                // The list direction follows DeviceUtils.isRtl() instead of the view's own layout
                // direction, so the first prize sits on the right in RTL locales.
                override fun isLayoutRTL(): Boolean {
                    return DeviceUtils.isRtl()
                }
            }
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val rvPrize = view.findViewById<RecyclerView>(R.id.prizePoolRv)
        rvPrize.layoutManager = mLayoutManager
        rvPrize.adapter = prizeListAdapter
        // The list starts at its first item.
        rvPrize.scrollToPosition(0)
    }

    /**
     * This does nothing until initViews has created the adapter.
     */
    fun setPrizeList(prizeList: List<BalloonPrizeModel>?) {
        this.prizeListAdapter?.setPrizeList(prizeList)
    }

    internal inner class PrizeListAdapter :
        RecyclerView.Adapter<PrizeListAdapter.ViewHolder>() {
        private var prizeList: List<BalloonPrizeModel>? = null

        @LintSuppress("NotifyDataSetChanged")
        fun setPrizeList(prizeList: List<BalloonPrizeModel>?) {
            // The caller's list is kept by reference, so changing it later without calling this
            // again leaves the list out of step with its items.
            this.prizeList = prizeList
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The position is used directly as an index. This relies on getItemCount reporting the
            // size of this same list.
            prizeList?.let { holder.updateView(it[position]) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val view = View.inflate(manager.context, R.layout.balloon_prize_pool_item, null)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return prizeList?.size ?: 0
        }

        internal inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            fun showPrizeDetailPop(prizeModel: BalloonPrizeModel) {
                // Each tap builds a fresh dialog instance, so no state carries over from a
                // previous detail popup.
                BalloonPrizeDetailDialog(manager).showDialog(prizeModel)
            }

            fun updateView(prizeModel: BalloonPrizeModel) {
                // Special prizes get a different price text colour and the special background.
                // Every other prize gets the normal pair, so a recycled view never keeps the other
                // kind's styling.
                if (prizeModel.isSpecial) {
                    itemView.findViewById<TextView>(R.id.priceDiamondsTv)
                        .setTextColor(Color.parseColor("#FFF4BA"))
                    itemView.findViewById<ImageView>(R.id.prizeIconBg)
                        .setBackgroundResource(R.mipmap.balloon_special_prize_bg)
                } else {
                    itemView.findViewById<TextView>(R.id.priceDiamondsTv)
                        .setTextColor(Color.parseColor("#C2D4FF"))
                    itemView.findViewById<ImageView>(R.id.prizeIconBg)
                        .setBackgroundResource(R.mipmap.balloon_prize_icon_bg)
                }
                itemView.findViewById<TextView>(R.id.priceDiamondsTv).text =
                    prizeModel.diamonds.toString()
                // The icon's tag holds the URL last loaded into this view, so a reload only
                // happens when it differs. For example, a view recycled from URL A to URL B
                // reloads, but binding A again skips the request, which avoids reloading and
                // flicker during scrolling.
                if (itemView.findViewById<PPImageView>(R.id.prizeIconSd).tag == null
                    || itemView.findViewById<PPImageView>(R.id.prizeIconSd).tag
                    != prizeModel.giftUrl
                ) {
                    itemView.findViewById<PPImageView>(R.id.prizeIconSd).tag =
                        prizeModel.giftUrl
                    itemView.findViewById<PPImageView>(R.id.prizeIconSd)
                        .setImageURI(prizeModel.giftUrl)
                }
                // The click handler is replaced on each bind, so it captures the prize the row
                // currently shows.
                itemView.setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        showPrizeDetailPop(prizeModel)
                    }
                })
            }
        }
    }
}
