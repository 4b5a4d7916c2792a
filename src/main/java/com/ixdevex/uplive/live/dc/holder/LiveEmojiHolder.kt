/*
 * Shows a paged emoji grid in a full-screen popup and sends the tapped emoji's id to the manager.
 * loadEmojis maps emoji info to items, and applyData rearranges them into data, the one list that
 * the popup, adapter and view holders all read. A tap posts EmojiToggleEvent(true) and, 5000 ms
 * later, EmojiToggleEvent(false). onEvent flips every item's disabled flag and rebinds, so
 * disabled items are drawn through GrayscalePostprocessor. The holder registers on the event bus
 * when it is constructed and unregisters only in onDestroy.
 */
package com.ixdevex.uplive.live.dc.holder

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ProgressBar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aig.ludoup.R
import com.ixdevex.uplive.proto.MallEmojiInfo
import com.ixdevex.uplive.widget.WrapContentGridLayoutManager
import com.ixdevex.uplive.widget.gridpager.GridPagerSnapHelper
import com.ixdevex.uplive.widget.gridpager.GridPagerUtils
import com.ixdevex.uplive.widget.gridpager.indicator.CirclePageIndicator
import com.ixdevex.uplive.widget.gridpager.transform.TwoRowDataTransform
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EmojiItem
import unnamed.EventBusUtils
import unnamed.LiveManager
import unnamed.PopupVisibilityEvent
import unnamed.ScreenUtils

class LiveEmojiHolder(manager: LiveManager) : BaseLiveHolder(manager) {

    val adapter = EmojiListAdapter()
    val row: Int = 2
    val column: Int = 4
    /**
     * Stays null until a non-empty list arrives; null entries bind as invisible cells.
     */
    private var data: List<EmojiItem?>? = null
    var emojiWindow: EmojiPopupWindow? = null

    init {
        EventBusUtils.registerIfAbsent(this)
    }

    private fun applyData(emojiList: List<EmojiItem?>?) {
        // A null or empty list leaves the previous data and the loading spinner as they were.
        if (emojiList.isNullOrEmpty()) return
        data = GridPagerUtils.transformAndFillEmptyData(TwoRowDataTransform(column), emojiList)
        // The window may not exist yet; in that case showEmojiWindow hides the spinner itself when
        // it creates the window after data has arrived.
        emojiWindow?.hideLoading()
        emojiWindow?.refreshIndicator()
    }

    override fun onHide() {
        super.onHide()
        if (emojiWindow?.isShowing == true) {
            emojiWindow?.dismiss()
        }
    }

    override fun handleBackPressed(): Boolean {
        if (emojiWindow?.isShowing == true) {
            emojiWindow?.dismiss()
            return true
        }
        return super.handleBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmojiToggleEvent) {
        // Mutates items in place, so the adapter sees the change without data being replaced; does
        // nothing while data is null.
        data?.forEach {
            it?.disabled = event.disable
        }
        adapter.notifyDataSetChanged()
    }

    fun loadEmojis(emojis: List<MallEmojiInfo.EmojiInfo>) {
        applyData(emojis.map {
            // Uses the url of the first resource with type 3, or null if there is none; setData
            // later turns a null url into an empty string.
            EmojiItem(it.emojiId, it.resourcesList.firstOrNull { resource -> resource.type == 3 }?.url)
        }.toMutableList())
        adapter.notifyDataSetChanged()
    }

    fun showEmojiWindow() {
        // Sends message 2083 when there is no data yet, but still opens the window, whose spinner
        // stays until applyData runs.
        if (data == null || data!!.isEmpty()) manager.sendEmptyMessage(2083)
        if (emojiWindow == null) {
            // Created once and reused afterwards; needs a non-null manager context on first show.
            emojiWindow = EmojiPopupWindow(manager.context!!)
            if (!data.isNullOrEmpty()) emojiWindow!!.hideLoading()
        }
        emojiWindow!!.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

    inner class EmojiPopupWindow(context: Context)
        : PopupWindow(View.inflate(context, R.layout.window_emojilist, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

        val indicator: CirclePageIndicator
        val recyclerView: RecyclerView
        val loading: ProgressBar

        init {
            // A click on the content view that no child consumes dismisses the popup.
            contentView.setOnClickListener {
                this@EmojiPopupWindow.dismiss()
            }
            recyclerView = contentView.findViewById(R.id.recyclerView)
            recyclerView.setHasFixedSize(true)
            // Horizontal orientation with span 2 lays the items out column by column across two
            // rows.
            recyclerView.layoutManager = WrapContentGridLayoutManager(context, row, GridLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter

            val gridPagerSnapHelper = GridPagerSnapHelper()
            gridPagerSnapHelper.setRow(row).setColumn(column)
            gridPagerSnapHelper.attachToRecyclerView(recyclerView)

            indicator = contentView.findViewById(R.id.pageIndicator)
            indicator.setRecyclerView(recyclerView)
            indicator.setPageColumn(column)

            loading = contentView.findViewById(R.id.loading)

            animationStyle = R.style.popup_window_animation
        }

        fun hideLoading() {
            loading.visibility = View.GONE
        }

        override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
            super.showAtLocation(parent, gravity, x, y)
            // Every show posts true and every dismiss posts false, including dismisses from the
            // back key, onHide and an emoji tap.
            EventBusUtils.post(PopupVisibilityEvent(true))
        }

        override fun dismiss() {
            super.dismiss()
            EventBusUtils.post(PopupVisibilityEvent(false))
        }

        fun refreshIndicator() {
            indicator.invalidate()
        }
    }

    inner class EmojiListAdapter : RecyclerView.Adapter<EmojiListViewHolder>() {
        override fun onBindViewHolder(holder: EmojiListViewHolder, position: Int) {
            // Relies on data being non-null whenever an item is bound, which getItemCount ensures
            // by reporting 0 for null data.
            holder.setData(data!![position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiListViewHolder {
            return EmojiListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false))
        }

        override fun getItemCount() = data?.size ?: 0
    }

    inner class EmojiListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var targetData: EmojiItem? = null
            private set

        init {
            // Makes each cell a quarter of the screen width so that four columns fill the screen,
            // e.g. 1080 px gives 270 px cells.
            itemView.layoutParams.width = ScreenUtils.getScreenWidth(manager.context) / column
            itemView.setOnClickListener {
                targetData?.let { emoji ->
                    if (emoji.disabled) return@let
                    manager.sendMessage(manager.obtainMessage(2085, emoji.emojiId))
                    // Disables every emoji through onEvent, then re-enables all of them after 5000
                    // ms even if the popup has closed.
                    EventBusUtils.post(EmojiToggleEvent(true))
                    manager.postDelayed({
                        EventBusUtils.post(EmojiToggleEvent(false))
                    }, 5000)
                    if (emojiWindow != null && emojiWindow!!.isShowing) emojiWindow!!.dismiss()
                }
            }
        }

        fun setData(item: EmojiItem?) {
            targetData = item
            if (item == null) {
                // INVISIBLE rather than GONE, so the empty slot still keeps its place in the grid.
                itemView.visibility = View.INVISIBLE
            } else {
                itemView.visibility = View.VISIBLE
                val imageUrl = item.url ?: ""
                // Disabled items get a new controller that grays the image; passing the old
                // controller lets the view reuse it.
                if (item.disabled) {
                    val redMeshPostprocessor = GrayscalePostprocessor()
                    val liveGiftItemImageView = itemView as SimpleDraweeView
                    val ctrl = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                                    .setPostprocessor(redMeshPostprocessor).build())
                            .setOldController(liveGiftItemImageView.controller)
                            .build()

                    liveGiftItemImageView.controller = ctrl
                } else {
                    (itemView as SimpleDraweeView).setImageURI(imageUrl)
                }
            }
        }

    }

    inner class EmojiToggleEvent(val disable: Boolean)
}
