/*
 * Shows a bottom popup grid of avatar motions and plays the one the user taps on the live avatar
 * scene view. showActionList builds the popup once and asks for the motion list when none is
 * cached, and onAvatarActionListResponse fills the list and refreshes the grid if the popup is
 * open. A tap records selectPosition, repaints only the old and new cells through a payload, plays
 * the motion, and sends its URL to the network layer. The animation listener lives only while the
 * popup is open, and dismissing the popup clears the selection, the loading state and that
 * listener.
 */
package com.ixdevex.uplive.live.dc.holder

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.AvatarLiveScenesView
import com.ixdevex.uplive.proto.avatar.AvatarProfileGet
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.widget.PopupWindowUtils
import com.ixdevex.uplive.widget.WrapContentGridLayoutManager
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.google.protobuf.ByteString
import unnamed.AccountUtils
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.NetworkStatusManager
import unnamed.PageManager
import unnamed.JsonUtils
import unnamed.SafeClickListener
import java.util.HashMap

class LiveAvatarActionHolder(manager: PageManager) : BaseLiveHolder(manager) {
    private val adapter = InnerLiveAvatarActionAdapter()
    /**
     * Holds the response's motion list itself, so the adapter's item count and items follow
     * whatever list the last response carried.
     */
    private var actionData: MutableList<AvatarProfileGet.AvatarMotion>? = null
    private var response: AvatarProfileGet.Response? = null
    private var loading: ProgressBar? = null
    /**
     * Index of the highlighted cell, or -1 for none; the popup's dismiss listener and release both
     * reset it.
     */
    private var selectPosition = -1
    /**
     * Stays non-null only between a tap on a playable motion and the popup's dismissal, so
     * dismissal knows whether to detach it from the scene view.
     */
    private var animationPlayListener: UpAvatarBridge.AnimationPlayListener? = null

    private var actionListPop: PopupWindow? = null
    private var recyclerView: RecyclerView? = null
    private var liveAvatarHolder: LiveAvatarHolder? = null
    /**
     * Assigned in initViews; taps and popup dismissal use it, so initViews must run first.
     */
    private lateinit var mAvatarScenesView: AvatarLiveScenesView

    override fun initViews(view: View) {
        super.initViews(view)
        mAvatarScenesView = view.findViewById(R.id.mAvatarLiveScenesView)
    }

    @LintSuppress("NotifyDataSetChanged")
    fun onAvatarActionListResponse(response: AvatarProfileGet.Response?) {
        try {
            this.response = response
            showOrHideLoading(false)
            if (response != null && (response.avatarMotionsList != null)) {
                Logger.d("avatar action list size ==  ${response.avatarMotionsCount}")
                actionData = response.avatarMotionsList
                if (actionListPop?.isShowing == true) {
                    adapter.notifyDataSetChanged()
                }
            } else {
                if (actionListPop?.isShowing == true) {
                    manager.showToastSys(R.string.avatar_resource_load_error)
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }



    /**
     * Closes the action popup, if it is open, when the holder's show finishes.
     */
    override fun onShowFinish() {
        super.onShowFinish()
        if (actionListPop?.isShowing == true) {
            actionListPop?.dismiss()
        }
    }

    override fun release() {
        super.release()
        selectPosition = -1
    }

    /**
     * Requests the list with message 4211 and the current uid whenever there is no response or the
     * list is empty, so a failed or empty load is retried on the next open.
     */
    fun showActionList() {
        try {
            Logger.d("avatar action show list size ==  ${actionData?.size}")
            if (response == null || actionData.isNullOrEmpty()) {
                showOrHideLoading(true)
                sendMsg(4211, AccountUtils.getUid())
            }
            // Builds the popup view, grid and item decoration only on the first call and reuses
            // them on later opens.
            if (actionListPop == null) {
                manager.context?.apply {
                    val view = View.inflate(this, R.layout.pop_avatar_action_list_layout, null)
                    loading = view.findViewById(R.id.loading)
                    recyclerView = view.findViewById(R.id.recyclerView)
                    recyclerView?.layoutManager = WrapContentGridLayoutManager(this, 4)
                    recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                            super.getItemOffsets(outRect, view, parent, state)
                            val manager = parent.layoutManager as GridLayoutManager
                            val itemPosition = parent.getChildAdapterPosition(view)
                            val sapn = manager.spanCount
                            // Column is taken from the adapter position modulo the span, so with 4
                            // spans position 5 falls in column 1.
                            val column: Int = itemPosition % sapn
                            val screenWidth = ListUtils.getScreenWidth(view.context)
                            val dp = PixelUtils.dip2px(view.context, 20.0f)
                            // Splits the width left after the 20 dp edge and four 54-pixel cells
                            // into three gaps; for a 1080 px screen at density 3 that is (1080 -
                            // 60 - 216) / 3 = 268.
                            val margin = (16.5f * ((screenWidth - dp - (54f * sapn)) / (sapn - 1) / 16.5f)).toInt()
                            // With margin 268 and 4 spans, the columns get left/right insets of
                            // 0/201, 67/134, 134/67 and 201/0, so each cell gives up 201 px and
                            // every gap between cells is 268.
                            outRect.left = column * margin / sapn
                            outRect.right = margin - (column + 1) * margin / sapn
                            // Only rows after the first get the 16 dp top spacing.
                            if (itemPosition >= sapn) {
                                outRect.top = PixelUtils.dip2px(view.context, 16f)
                            }
                        }
                    })
                    actionListPop = PopupWindowUtils.buildPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            // The adapter is attached again on every open, which rebinds the grid to the current
            // actionData.
            recyclerView?.adapter = adapter
            actionListPop?.apply {
                animationStyle = R.style.popup_window_animation
                showAtLocation(this@LiveAvatarActionHolder.view, Gravity.BOTTOM, 0, 0)
                // Restores the no-selection state on any dismissal, whether the user closes the
                // popup or a played animation closes it.
                setOnDismissListener {
                    selectPosition = -1
                    showOrHideLoading(false)
                    animationPlayListener?.apply {
                        animationPlayListener = null
                        mAvatarScenesView.setOnAnimationPlayListener(null)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun showOrHideLoading(isShowLoading: Boolean) {
        loading?.visibility = if (isShowLoading) View.VISIBLE else View.GONE
    }

    /**
     * Supplies the holder that gives the current user index and animation key; if none is bound,
     * playback uses index 0 and an empty key.
     */
    fun bindLiveAvatarHolder(liveAvatarHolder: LiveAvatarHolder) {
        this.liveAvatarHolder = liveAvatarHolder
    }

    inner class InnerLiveAvatarActionAdapter : RecyclerView.Adapter<InnerLiveAvatarActionHolder>() {
        /**
         * Returns null for positions outside 0 until itemCount, so a stale position binds nothing.
         */
        private fun getActionItemModel(position: Int): AvatarProfileGet.AvatarMotion? {
            var model: AvatarProfileGet.AvatarMotion? = null
            if (position in 0 until itemCount) {
                actionData?.apply { model = get(position) }
            }
            return model
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerLiveAvatarActionHolder {
            val itemView = LayoutInflater.from(manager.context).inflate(R.layout.item_avatar_action_layout, parent, false)
            return InnerLiveAvatarActionHolder(itemView)
        }

        override fun onBindViewHolder(holder: InnerLiveAvatarActionHolder, @LintSuppress("RecyclerView") position: Int) {
            getActionItemModel(position)?.let {
                holder.updateView(position, it)
            }
        }

        /**
         * A string payload equal to UPDATE_TYPE_SELECT_STATUS only repaints the background, and
         * other strings leave the cell as it is. An empty payload list falls through to super,
         * which runs the full bind.
         */
        override fun onBindViewHolder(holder: InnerLiveAvatarActionHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.size > 0) {
                when (payloads[0] as String) {
                    UPDATE_TYPE_SELECT_STATUS -> {
                        holder.updateSelectStatus(position)
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun getItemCount(): Int {
            return actionData?.size ?: 0
        }

    }

    inner class InnerLiveAvatarActionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Makes the cell square at a quarter of the screen width minus 20 dp, but only when its
         * layout params are LinearLayout params.
         */
        init {
            (itemView.findViewById<RelativeLayout>(R.id.avatarActionLayout).layoutParams).apply {
                if (this is LinearLayout.LayoutParams) {
                    width = (ListUtils.getScreenWidth(manager.context) - PixelUtils.dip2px(manager.context, 20f)) / 4
                    height = (ListUtils.getScreenWidth(manager.context) - PixelUtils.dip2px(manager.context, 20f)) / 4
                    itemView.findViewById<RelativeLayout>(R.id.avatarActionLayout).layoutParams = this
                }
            }
        }

        /**
         * Shows the selected background only when this position matches selectPosition, and clears
         * it otherwise.
         */
        fun updateSelectStatus(position: Int) {
            if (selectPosition == position) {
                itemView.findViewById<RelativeLayout>(R.id.avatarActionLayout).setBackgroundResource(R.drawable.shape_selected_avatar_action_bg)
            } else {
                itemView.findViewById<RelativeLayout>(R.id.avatarActionLayout).setBackgroundResource(0)
            }
        }

        /**
         * The click listener is set again on every full bind, so the captured position and motion
         * match the current data.
         */
        fun updateView(position: Int, avatarMotion: AvatarProfileGet.AvatarMotion) {
            updateSelectStatus(position)
            itemView.findViewById<TextView>(R.id.tvActionName).text = avatarMotion.name
            itemView.findViewById<PPImageView>(R.id.avatarActionBg).setAutoPlayUrl(avatarMotion.motionIcon)
            itemView.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)
                    // Tapping the cell that is already selected skips the repaint but still plays
                    // the motion again.
                    if (selectPosition != position) {
                        val delPos = selectPosition
                        selectPosition = position
                        // No old cell is repainted when nothing was selected (-1).
                        if (delPos >= 0) {
                            adapter.notifyItemChanged(delPos, UPDATE_TYPE_SELECT_STATUS)
                        }
                        adapter.notifyItemChanged(selectPosition, UPDATE_TYPE_SELECT_STATUS)
                    }
                    if (!avatarMotion.motionUrl.isNullOrBlank()) {
                        showOrHideLoading(true)
                        // The result callback hides the loading view, keeps the popup open with a
                        // toast when playback fails, and closes it when playback succeeds.
                        animationPlayListener = object : UpAvatarBridge.AnimationPlayListener {
                            override fun OnAnimationPlayed(animationKey: String, isSucceeded: Boolean, index: Int) {
                                showOrHideLoading(false)
                                if (!isSucceeded) {
                                    manager.showToastShort(R.string.avatar_resource_load_error)
                                } else {
                                    actionListPop?.dismiss()
                                }
                            }
                        }
                        mAvatarScenesView.setOnAnimationPlayListener(animationPlayListener)
                        // Each motion is played under the key of the user the bound avatar holder
                        // reports as current.
                        val userIndex = liveAvatarHolder?.currentUserIndex ?: 0
                        val avatarAnimUserKey = liveAvatarHolder?.getAvatarAnimUserKey(userIndex) ?: ""
                        mAvatarScenesView.playAvatarAnimation(avatarAnimUserKey, avatarMotion.motionUrl)
                        // The motion URL goes out as a one-entry JSON map under avatarActionKey,
                        // encoded as UTF-8 bytes for the send call.
                        val params = HashMap<String, String>()
                        params["avatarActionKey"] = avatarMotion.motionUrl
                        val buffer = ByteString.copyFromUtf8(JsonUtils.toJson(params))
                        NetworkStatusManager.getInstance().send(201.toShort(), 54, 57, buffer)
                    } else {
                        manager.showToastShort(R.string.avatar_resource_load_error)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Payload tag that routes partial binds to updateSelectStatus rather than a full rebind.
         */
        private const val UPDATE_TYPE_SELECT_STATUS = "updateSelectStatus"
    }
}
