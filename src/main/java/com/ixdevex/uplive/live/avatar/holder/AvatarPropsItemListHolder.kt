/*
 * Shows the avatar props of one label as a five-column grid and lets the user select items, open a
 * custom item, or go to avatar creation. A label model passed to setPropsLabelModel drives
 * everything: the adapter reads its item list for count, view type and binding, and
 * isShowEmptyView derives the empty text and error layout from it. Clicks on normal items change
 * selection through the shared preview manager, refresh only the affected cells with a payload,
 * and then report to the registered click listener. While the label is selected, the current-tab
 * callback receives the label's item list on each normal bind, or null from the empty-view check.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.callback.OnAvatarPropsItemClick
import com.ixdevex.uplive.live.avatar.callback.OnGetCurrentTabPropListCallBack
import com.ixdevex.uplive.live.avatar.dialog.AvatarCustomGuideDialog
import com.ixdevex.uplive.live.avatar.manager.AvatarPreviewManager
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.live.avatar.ui.AvatarDressUpActivity
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.widget.FocusTextView
import unnamed.AvatarCustomizeLauncher
import unnamed.AvatarDataManager
import unnamed.GuideStateStore
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

/**
 * initViews must run before the adapter exists; until then setPropsLabelModel only stores the
 * model and refreshes the empty text, with no grid update.
 */
class AvatarPropsItemListHolder(manager: PageManager) : BaseHolder(manager) {

    private var txtDes: TextView? = null
    private var layoutError: LinearLayout? = null
    private var avatarPropsItemRv: RecyclerView? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(manager.context)
    private var propsLabelModel: AvatarPropsLabelModel? = null
    /**
     * Receives every normal or custom item click after the local selection state has been updated.
     */
    internal var propsItemClick: OnAvatarPropsItemClick? = null
    private var propsListAdapter: PropsListAdapter? = null
    /**
     * Gets the selected label's item list on each normal item bind, or null whenever the
     * empty-view check runs for a selected label.
     */
    private var crrentTabPropListCallBack: OnGetCurrentTabPropListCallBack? = null

    companion object {
        /**
         * Partial-bind payload: when it arrives, only the check mark is redrawn instead of
         * rebinding the whole cell.
         */
        private const val UPDATE_TYPE_SELECT_STATUS = "updateSelectStatus"
        /**
         * View types returned by getItemViewType and mapped to layouts in onCreateViewHolder.
         */
        private const val VIEW_TYPE_CUSTOM = 1
        private const val VIEW_TYPE_NORMAL = 2
        private const val VIEW_TYPE_CREATE_AVATAR = 3
    }

    override fun initViews(view: View) {
        txtDes = view.findViewById(R.id.txtDes)
        layoutError = view.findViewById(R.id.layoutError)
        avatarPropsItemRv = view.findViewById(R.id.avatarPropsItemRv)
        propsListAdapter = PropsListAdapter()
        avatarPropsItemRv?.apply {
            // The span count 5 must match the `% 5` column math in addItemDecoration.
            layoutManager = GridLayoutManager(manager.context, 5)
            adapter = propsListAdapter
        }
        addItemDecoration()
    }

    /**
     * The spacing depends on layout direction, so left and right insets swap in RTL.
     */
    private fun addItemDecoration() {
        val itemSpace = PixelUtils.dip2px(manager.context, 6f)

        avatarPropsItemRv?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // This is the adapter position; `% 5` below turns it into the column index 0..4.
                val column = parent.getChildAdapterPosition(view)
                val intervalSpace = itemSpace * 6 / 5
                val rightSpace = (column % 5 + 1)
                val leftSpace = (column % 5)
                // Worked example with itemSpace = 18 px: intervalSpace = 108 / 5 = 21 by integer
                // division. In column 0, rtSpace = 18 and ltSpace = 21 − 18 = 3; in column 4,
                // rtSpace = 90 − 84 = 6 and ltSpace = 105 − 90 = 15.
                val rtSpace = (itemSpace * rightSpace - intervalSpace * leftSpace)
                val ltSpace = (intervalSpace * rightSpace - itemSpace * rightSpace)
                if (ListUtils.isRtl(manager.context)) {
                    outRect.left = ltSpace
                    outRect.right = rtSpace
                } else {
                    outRect.left = rtSpace
                    outRect.right = ltSpace
                }
                outRect.bottom = PixelUtils.dip2px(manager.context, 2f)
                outRect.top = PixelUtils.dip2px(manager.context, 2f)
            }
        })
    }

    /**
     * Runs before each full refresh and never returns a value; it only sets the text, the error
     * layout visibility and the null callback.
     */
    private fun isShowEmptyView() {
        layoutError?.visibility = View.GONE
        // The generic empty text is the default; the label-id checks below override it, and the
        // second check wins if both match.
        txtDes?.text = manager.context?.getString(R.string.empty)
        propsLabelModel?.apply {
            if (labelId == 120611817L) {
                txtDes?.text = manager.context?.getString(R.string.avatar_exipre_tab_props_empty)
            }
            if (labelId == 822670980L || parentLableId == 822670980L || labelId == -88888L) {
                txtDes?.text = manager.context?.getString(R.string.avatar_props_list_empty)
            }
            // For a selected label, null is sent first; a later normal-item bind then delivers the
            // real list.
            if (isLableSelected) {
                crrentTabPropListCallBack?.onGetCurrentTabPropListCallBack(null)
            }
        }
        propsLabelModel?.propsItemModels?.apply {
            // The error layout appears only for an existing but empty list; a null list or null
            // model leaves it hidden.
            if (this.size == 0) {
                layoutError?.visibility = View.VISIBLE
            }
        }
    }

    inner class PropsListAdapter : RecyclerView.Adapter<PropsListAdapter.PropsListBaseViewHolder>() {
        open inner class PropsListBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            open fun updateView(position: Int, propsItemInfo: AvatarPropsItemModel) {}
            open fun updateSelectStatus(propsItemInfo: AvatarPropsItemModel) {}
        }

        private fun getPropsItemModel(position: Int): AvatarPropsItemModel? {
            // The bounds check against itemCount makes out-of-range positions return null rather
            // than throw.
            return if (position in 0 until itemCount && propsLabelModel != null && propsLabelModel?.propsItemModels != null) {
                propsLabelModel?.propsItemModels?.get(position)
            } else null
        }

        override fun getItemViewType(position: Int): Int {
            val propsItemModel = getPropsItemModel(position)
            return when {
                // A missing model still gets a normal cell, and onBindViewHolder then leaves that
                // cell unbound.
                propsItemModel == null -> {
                    VIEW_TYPE_NORMAL
                }
                // The custom flag is checked first, so an item flagged as both custom and
                // create-avatar is shown as custom.
                propsItemModel.isCustomItem -> {
                    VIEW_TYPE_CUSTOM
                }//自定义
                propsItemModel.isAddCreateAvatar -> {
                    VIEW_TYPE_CREATE_AVATAR
                }//创建形象
                else -> VIEW_TYPE_NORMAL//标准道具
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropsListBaseViewHolder {
            return when (viewType) {
                VIEW_TYPE_CUSTOM -> CustomViewHolder(mInflater.inflate(R.layout.item_avatar_props_item_custom, parent, false))
                VIEW_TYPE_NORMAL -> NormalViewHolder(mInflater.inflate(R.layout.item_avatar_props_item, parent, false))
                VIEW_TYPE_CREATE_AVATAR -> CreateAvatarCustomViewHolder(mInflater.inflate(R.layout.item_create_avatar_custom, parent, false))
                else -> NormalViewHolder(mInflater.inflate(R.layout.item_avatar_props_item, parent, false))
            }
        }

        override fun onBindViewHolder(holder: PropsListBaseViewHolder, position: Int) {
            val propsItemModel = getPropsItemModel(position)
            propsItemModel?.apply {
                holder.updateView(position, this)
            }
        }

        override fun onBindViewHolder(holder: PropsListBaseViewHolder, position: Int, payloads: MutableList<Any>) {
            // The first payload is expected to be a String; a different payload string leaves the
            // cell untouched, and an empty payload list falls back to a full bind.
            if (payloads.size > 0) {
                val type = payloads[0] as String
                if (type == UPDATE_TYPE_SELECT_STATUS) {
                    val propsItemModel = getPropsItemModel(position)
                    propsItemModel?.apply {
                        holder.updateSelectStatus(this)
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        inner class NormalViewHolder(itemView: View) : PropsListBaseViewHolder(itemView) {
            private var previewManager: AvatarPreviewManager? = null

            init {
                previewManager = AvatarDataManager.getInstance().previewManager
            }

            override fun updateView(position: Int, propsItemInfo: AvatarPropsItemModel) {
                val itemIconUrl = propsItemInfo.itemIconUrl
                // The image URL stored as the view tag lets a rebind with the same URL skip
                // reloading the icon.
                if (itemView.findViewById<PPImageView>(R.id.avatarPropsItemIconSd).tag == null || itemView.findViewById<PPImageView>(R.id.avatarPropsItemIconSd)?.tag != itemIconUrl) {
                    itemView.findViewById<PPImageView>(R.id.avatarPropsItemIconSd).tag = itemIconUrl
                    itemView.findViewById<PPImageView>(R.id.avatarPropsItemIconSd).setImageURI(itemIconUrl)
                }
                // A price shows only when costType is 2 and the item has no expiry time or has
                // expiresStatus 1; otherwise the free badge shows.
                if (propsItemInfo.costType == 2 && (propsItemInfo.expiresTime == 0L || propsItemInfo.expiresStatus == 1)) {
                    itemView.findViewById<PPImageView>(R.id.avatarPropsFreeSd).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.avatarPropsPriceLl).visibility = View.VISIBLE
                    // priceUnit 1 uses the diamond icon and 2 the ubean icon; any other unit loads
                    // an empty URI.
                    val uri = when (propsItemInfo.priceUnit) {
                        1 -> "res:///" + R.mipmap.ic_diamond_small
                        2 -> "res:///" + R.mipmap.ubean_bling
                        else -> ""
                    }
                    itemView.findViewById<PPImageView>(R.id.avatarPropsPriceTypeSd).setImageURI(uri)
                    itemView.findViewById<TextView>(R.id.avatarPropsPriceTv).text = propsItemInfo.price.toString()
                } else {
                    itemView.findViewById<LinearLayout>(R.id.avatarPropsPriceLl).visibility = View.GONE
                    itemView.findViewById<PPImageView>(R.id.avatarPropsFreeSd).visibility = View.VISIBLE
                }
                // Selection is recomputed from the preview manager on every bind, so the model's
                // isSelected follows the preview state, not the previous cell.
                previewManager?.apply {
                    propsItemInfo.isSelected = isPropsItemSelected(propsItemInfo.itemType, propsItemInfo.itemId)
                }
                updateSelectStatus(propsItemInfo)
                itemView.setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        // An item is usable when its sex is 0 or equals the user's sex; otherwise
                        // a toast replaces the click.
                        if (!(propsItemInfo.sex == 0 || AvatarDataManager.getInstance().sex == propsItemInfo.sex)) {
                            manager.showToastLong(R.string.avatar_props_gender_mismatch_760)
                            return
                        }
                        onPropsItemClick(position, propsItemInfo)
                    }
                })
                // The constant is 3 days in milliseconds (259,200,000), which fits in an Int
                // before the Long comparison. An item with expiresTime now + 2 days and
                // expiresStatus not 1 shows the will-expire badge.
                if (propsItemInfo.expiresTime > 0 && propsItemInfo.expiresStatus != 1 &&
                        (propsItemInfo.expiresTime - System.currentTimeMillis()) < 3 * 24 * 60 * 60 * 1000) {
                    itemView.findViewById<PPImageView>(R.id.avatarPropsWillExpireSd).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<PPImageView>(R.id.avatarPropsWillExpireSd).visibility = View.GONE
                }
                // The badge is reset first because recycled cells may still show it from an
                // earlier item.
                itemView.findViewById<PPImageView>(R.id.avatarPropsGenderMismatchSd).visibility = View.GONE
                if (!(propsItemInfo.sex == 0 || AvatarDataManager.getInstance().sex == propsItemInfo.sex)) itemView.findViewById<PPImageView>(R.id.avatarPropsGenderMismatchSd).visibility = View.VISIBLE
                propsLabelModel?.apply {
                    propsItemModels?.apply {
                        // This runs on every bind of a normal cell, so the callback fires many
                        // times per refresh with the same list.
                        if (propsLabelModel!!.isLableSelected) {
                            crrentTabPropListCallBack?.onGetCurrentTabPropListCallBack(this)
                        }
                    }
                }
            }

            /**
             * Uses INVISIBLE rather than GONE so the check mark keeps its space and the cell
             * layout does not shift.
             */
            override fun updateSelectStatus(propsItemInfo: AvatarPropsItemModel) {
                if (propsItemInfo.isSelected) {
                    itemView.findViewById<ImageView>(R.id.avatarPropsSelectedIv).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.avatarPropsSelectedIv).visibility = View.INVISIBLE
                }
            }

            /**
             * Order matters: the preview manager changes first, any displaced items are cleared,
             * then the clicked item is flipped, redrawn and reported.
             */
            fun onPropsItemClick(position: Int, propsItemInfo: AvatarPropsItemModel) {
                Logger.debug("UnityAvatar", "previewManager is null  " + (previewManager == null))
                if (propsItemInfo.isSelected) {//已选中,取消选中效果
                    // Selected items of types 27, 23, 1, 2 or 3 can't be unselected by tapping;
                    // the method returns with nothing changed and no callback.
                    if (propsItemInfo.itemType == 27 || propsItemInfo.itemType == 23 || propsItemInfo.itemType == 1 || propsItemInfo.itemType == 2 || propsItemInfo.itemType == 3) return
                    previewManager?.unSelectedPropsItem(propsItemInfo)
                } else {//未选中,添加选中状态
                    // The return value is the item the preview manager dropped to make room for
                    // the new one, or null if none.
                    val unSelectedPropsItem = previewManager?.selectedPropsItem(propsItemInfo)
                    unSelectedPropsItem?.apply selectedPropsItem@{//添加选中状态后,判断之前选中的状态,及具有相同Slot的UI状态更新
                        for (index in 0 until this@PropsListAdapter.itemCount) {
                            val unSelected = propsLabelModel?.propsItemModels?.get(index)
                            unSelected?.apply {
                                // Every selected cell with the same itemType as the dropped item
                                // is cleared and redrawn through the payload path only.
                                if (unSelected.isSelected && unSelected.itemType == this@selectedPropsItem.itemType) {
                                    unSelected.isSelected = false
                                    this@PropsListAdapter.notifyItemChanged(index, UPDATE_TYPE_SELECT_STATUS)
                                }
                            }
                        }
                        unSelectedPropsItem.isSelected = false
                    }
                }
                // One flip serves both branches: a selected item becomes unselected and an
                // unselected one becomes selected.
                propsItemInfo.isSelected = !propsItemInfo.isSelected
                this@PropsListAdapter.notifyItemChanged(position, UPDATE_TYPE_SELECT_STATUS)
                propsItemClick?.onPropsItemClick(propsItemInfo)//道具点击事件
            }
        }

        inner class CustomViewHolder(itemView: View) : PropsListBaseViewHolder(itemView) {
            override fun updateView(position: Int, propsItemInfo: AvatarPropsItemModel) {
                // The guide is tied to label itemType 23; for other labels, custom cells only
                // forward clicks.
                if (propsLabelModel != null && propsLabelModel!!.itemType == 23) {
                    showGuideView(itemView)
                }

                itemView.setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        propsItemClick?.onPropsItemClick(propsItemInfo)//道具点击事件
                    }
                })
            }

            /**
             * Shows a one-time guide dialog over the custom cell; the shown flag in
             * GuideStateStore keeps it from appearing again.
             */
            private fun showGuideView(itemView: View) {
                try {
                    if (!GuideStateStore.isGuideShown()) {
                        val ownerActivity = manager.context as? AvatarDressUpActivity
                        if (ownerActivity != null) {
                            // Posting waits for layout, so getLocationOnScreen returns the cell's
                            // real on-screen position for placing the dialog.
                            itemView.post {
                                val ivCustom = itemView.findViewById<PPImageView>(R.id.avatarCustomIcon)
                                // The icon and text stay hidden while the dialog shows and are
                                // restored by the dismiss listener.
                                ivCustom.visibility = View.INVISIBLE
                                itemView.findViewById<FocusTextView>(R.id.avatarCustomTv).visibility = View.INVISIBLE
                                val dialog = AvatarCustomGuideDialog.getIntance(manager.context)
                                val location = IntArray(2)
                                itemView.findViewById<ConstraintLayout>(R.id.avatarCustomLayout).getLocationOnScreen(location)
                                dialog.apply {
                                    show()
                                    updatePosition(location[0], location[1])
                                    setOnDismissListener {
                                        ivCustom.visibility = View.VISIBLE
                                        itemView.findViewById<FocusTextView>(R.id.avatarCustomTv).visibility = View.VISIBLE
                                    }
                                }
                                // The flag is set only after the post runs, so a bind whose post
                                // has not yet run does not count as shown.
                                GuideStateStore.setGuideShown(true)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        /**
         * Tapping this cell opens the avatar customization screen instead of changing any
         * selection.
         */
        inner class CreateAvatarCustomViewHolder(itemView: View) : PropsListBaseViewHolder(itemView) {

            override fun updateView(position: Int, propsItemInfo: AvatarPropsItemModel) {
                itemView.setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        //跳到创建形象界面
                        AvatarCustomizeLauncher.launch(manager.context, 7)
                    }
                })
            }

        }

        /**
         * Returns 0 for a missing model or list, which also makes getPropsItemModel reject every
         * position.
         */
        override fun getItemCount(): Int {
            return if (propsLabelModel != null && propsLabelModel?.propsItemModels != null) {
                propsLabelModel?.propsItemModels!!.size
            } else {
                0
            }
        }
    }

    /**
     * Use this after the current model's list has changed in place; it refreshes the empty view,
     * then redraws every cell.
     */
    fun notifyPropsItemListChanged() {
        isShowEmptyView()
        propsListAdapter?.run {
            notifyDataSetChanged()
        }
    }

    /**
     * Replacing the model updates the empty view before the grid, so a selected empty label sends
     * null to the callback first.
     */
    fun setPropsLabelModel(propsLabelModel: AvatarPropsLabelModel?) {
        this.propsLabelModel = propsLabelModel
        isShowEmptyView()
        propsListAdapter?.run {
            notifyDataSetChanged()
        }
    }

    fun setOnAvatarPropsItemClick(onAvatarPropsItemClick: OnAvatarPropsItemClick?) {
        this.propsItemClick = onAvatarPropsItemClick
    }

    fun setOnGetCurrentTabPropListCallBack(onGetCurrentTabPropListCallBack: OnGetCurrentTabPropListCallBack?) {
        this.crrentTabPropListCallBack = onGetCurrentTabPropListCallBack
    }
}
