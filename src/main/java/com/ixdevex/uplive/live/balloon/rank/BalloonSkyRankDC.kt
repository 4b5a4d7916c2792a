/*
 * Shows a ranked list of balloon rooms in a RecyclerView, or a placeholder image and text when
 * there is nothing to list. The init block inflates the page layout, and initViews builds the
 * list, attaches the inner adapter and sends message 1 to the host. setRoomModels takes the
 * incoming list: null shows the network-error placeholder, an empty list shows the empty
 * placeholder, and a non-empty list is stored in roomModels. The adapter reads roomModels on every
 * count and bind. Each row styles its first three positions with medal art and border colors, and
 * numbers every later position.
 */
package com.ixdevex.uplive.live.balloon.rank

import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.BalloonRankFragment
import com.ixdevex.uplive.live.balloon.model.BalloonRoomModel
import unnamed.ImageUrlUtil
import unnamed.Navigator
import unnamed.ResIds

class BalloonSkyRankDC(manager: BalloonRankFragment, val inflater: LayoutInflater,
                       val container: ViewGroup?) : PageDisplayController(manager, inflater, container) {
    /**
     * Read by the adapter on every count and bind, and stays null until setRoomModels receives a
     * non-empty list, so the list shows no rows until then.
     */
    private var roomModels: MutableList<BalloonRoomModel>? = null
    /**
     * Stays null until initViews runs; the safe call in setRoomModels skips the refresh while it
     * is still null.
     */
    private var skyRankAdapter: SkyRankAdapter? = null

    /**
     * isEmpty true picks the empty image and text, and false picks the network-error image and the
     * refresh text; the placeholder layout is then made visible.
     */
    private fun showPlaceholder(isEmpty: Boolean) {
        val resIdEmpty = if (isEmpty) R.mipmap.error_empty else R.mipmap.error_net
        val resIdEmpty1 = if (isEmpty) R.string.empty else R.string.net_error_refresh
        val placeholderLayout = requireView().findViewById<LinearLayout>(ResIds.id.placeholderLayout)
        placeholderLayout.visibility = View.VISIBLE
        // Reports the same visibility value to VdsAgent right after the view change.
        VdsAgent.onSetViewVisibility(placeholderLayout, View.VISIBLE)
        requireView().findViewById<ImageView>(ResIds.id.placeholderImage).setImageResource(resIdEmpty)
        requireView().findViewById<TextView>(ResIds.id.placeholderText).text = host.getString(resIdEmpty1)
    }

    /**
     * A null list means a failed load and an empty list means no data; a list of 5 models, for
     * example, is kept and gives the adapter a count of 5.
     */
    fun setRoomModels(models: MutableList<BalloonRoomModel>?) {
        if (models == null) {
            showPlaceholder(false)
        } else {
            // Only this branch replaces roomModels; the null and empty cases leave any earlier
            // list and its rows in place.
            if (models.size > 0) {
                roomModels = models
                skyRankAdapter?.notifyDataSetChanged()
            } else {
                showPlaceholder(true)
            }
        }
    }

    override fun initViews() {
        val mRecyclerView = requireView().findViewById<RecyclerView?>(ResIds.id.rankList)
        // The !! throws if the inflated layout has no rankList view.
        mRecyclerView!!.layoutManager = LinearLayoutManager(host.context)
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                        state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a two_dp gap below every row, the last one included.
                outRect.bottom = getDimen(R.dimen.two_dp)
            }
        })
        skyRankAdapter = SkyRankAdapter()
        mRecyclerView.adapter = skyRankAdapter
        // Sent as the last step, so the adapter is already attached when the host handles message
        // 1.
        host.sendEmptyMessage(1)
    }

    inner class SkyRankAdapter : RecyclerView.Adapter<SkyRankAdapter.ViewHolder>() {
        private val inflater: LayoutInflater

        /**
         * Binds nothing when there is no list or the position is past its end, so the holder keeps
         * whatever it showed before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (roomModels == null) {
                return
            }
            if (position < roomModels!!.size) {
                holder.bind(position, roomModels!![position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = inflater.inflate(R.layout.item_balloon_rank_sky, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            // Reports zero rows while roomModels is null.
            return if (roomModels == null) 0 else roomModels!!.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Changes only the border color of the avatar's current rounding params, using
             * host.getColor on the color resource id, and then writes them back. If the hierarchy
             * has no rounding params, null is written back.
             */
            private fun setRankStyle(color: Int) {
                val roundingParams: RoundingParams? = itemView.findViewById<SimpleDraweeView>(ResIds.id.avatar).getHierarchy()?.roundingParams
                if (roundingParams != null) roundingParams.setBorderColor(host.getColor(color))
                itemView.findViewById<SimpleDraweeView>(ResIds.id.avatar).hierarchy?.roundingParams = roundingParams
            }

            fun bind(position: Int, roomModel: BalloonRoomModel) {
                // Positions count from zero. Positions 0 to 2 get a medal image with blank text, a
                // row background and a border color. Position 3 and later show position + 1
                // (position 3 shows "4"), with cleared backgrounds and a transparent border. Each
                // branch sets every one of these properties, so a recycled holder keeps none of
                // the styling from its earlier position.
                if (position <= 2) {
                    itemView.findViewById<TextView>(ResIds.id.rankNumber).text = ""
                    when (position) {
                        0 -> {
                            itemView.findViewById<TextView>(ResIds.id.rankNumber).setBackgroundResource(R.mipmap.balloon_rank_top_three_1)
                            itemView.getRootView().setBackgroundResource(R.drawable.balloon_rank_item_bg_1)
                            setRankStyle(R.color.balloon_avatar_border_1)
                        }
                        1 -> {
                            itemView.findViewById<TextView>(ResIds.id.rankNumber).setBackgroundResource(R.mipmap.balloon_rank_top_three_2)
                            itemView.getRootView().setBackgroundResource(R.drawable.balloon_rank_item_bg_2)
                            setRankStyle(R.color.balloon_avatar_border_2)
                        }
                        2 -> {
                            itemView.findViewById<TextView>(ResIds.id.rankNumber).setBackgroundResource(R.mipmap.balloon_rank_top_three_3)
                            itemView.getRootView().setBackgroundResource(R.drawable.balloon_rank_item_bg_3)
                            setRankStyle(R.color.balloon_avatar_border_3)
                        }
                    }
                } else {
                    itemView.findViewById<TextView>(ResIds.id.rankNumber).text = (position + 1).toString()
                    itemView.findViewById<TextView>(ResIds.id.rankNumber).setBackgroundResource(0)
                    itemView.getRootView().setBackgroundResource(0)
                    setRankStyle(R.color.transparent)
                }
                // An empty avatar sets an empty URI, so a recycled holder does not keep the
                // earlier row's picture; a non-empty avatar is requested through
                // ImageUrlUtil.sized with the "_100_100" suffix.
                if (!TextUtils.isEmpty(roomModel.avatar)) {
                    itemView.findViewById<SimpleDraweeView?>(ResIds.id.avatar)!!.setImageURI(ImageUrlUtil.sized(roomModel.avatar, "_100_100"))
                } else {
                    itemView.findViewById<SimpleDraweeView?>(ResIds.id.avatar)!!.setImageURI("")
                }

                //直播标示
                if (roomModel.roomId != 0L && roomModel.uid != 0L && roomModel.liveStatus == 1) {
                    val controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///" + R.mipmap.profile_live_flag)).setAutoPlayAnimations(true).build()
                    itemView.findViewById<SimpleDraweeView>(ResIds.id.liveFlag).setController(controller)
                    itemView.findViewById<SimpleDraweeView>(ResIds.id.liveFlag).setVisibility(View.VISIBLE)
                    itemView.findViewById<SimpleDraweeView>(ResIds.id.avatar).setOnClickListener { view ->
                        VdsAgent.lambdaOnClick(view)
                        Navigator.openRoom(host.context, roomModel.uid, roomModel.roomId)
                    }
                } else {
                    // Clears and hides the flag so a recycled holder does not show an earlier
                    // row's live state.
                    itemView.findViewById<SimpleDraweeView>(ResIds.id.liveFlag).setImageURI("")
                    itemView.findViewById<SimpleDraweeView>(ResIds.id.liveFlag).setVisibility(View.GONE)
                    // a recycled row must not keep the previous room's click
                    itemView.findViewById<SimpleDraweeView>(ResIds.id.avatar).setOnClickListener(null)
                }

                itemView.findViewById<TextView?>(ResIds.id.nickname)!!.setText(roomModel.nickname)
                // badgeUrl goes in unchanged, unlike the avatar, which gets a sized URL.
                itemView.findViewById<SimpleDraweeView?>(ResIds.id.badge)!!.setImageURI(roomModel.badgeUrl)

                // A zero or negative count hides the count text. A positive count shows it as "x"
                // followed by the number, so a count of 3 shows "x3".
                if (roomModel.count <= 0) {
                    val countView = itemView.findViewById<TextView>(ResIds.id.countText)
                    countView.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(countView, View.GONE)
                } else {
                    val countView = itemView.findViewById<TextView>(ResIds.id.countText)
                    countView.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(countView, View.VISIBLE)
                    itemView.findViewById<TextView>(ResIds.id.countText).text = "x" + roomModel.count
                }
            }
        }

        init {
            // Created once when the adapter is built and reused by every onCreateViewHolder call.
            inflater = LayoutInflater.from(context)
        }
    }

    init {
        // Inflates the page layout with the given inflater and container when the controller is
        // constructed.
        inflateLayout(R.layout.balloon_popping_rank_sky, inflater, container)
    }
}
