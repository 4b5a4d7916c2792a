/*
 * Shows the avatar skin-colour choices as a five-column grid and applies the tapped colour to the
 * Unity avatar. initViews fills the shared colour list, wires the adapter and grid, then adds
 * spacing. Each bound row reads the shared selectPosition (-1 means nothing selected) to show its
 * ring. A click updates that index, converts the row's HSV values to an AARRGGBB string for Unity,
 * and flags the preview manager that a colour was applied. notifyPropsItemListChanged clears the
 * selection and redraws every row.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.manager.AvatarPreviewManager
import com.ixdevex.uplive.live.avatar.model.AvatarBodyColorDataGenerator
import com.ixdevex.uplive.live.avatar.model.AvatarBodyColorModel
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.unity3d.player.UnityPlayer
import unnamed.AvatarDataManager
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

class AvatarBodyColorListHolder(manager:PageManager):BaseHolder(manager){

    private var avatarPropsItemRv:RecyclerView?=null // 种类列表
    private val mInflater:LayoutInflater = LayoutInflater.from(manager.context)
    private var avatarBodyColorList: ArrayList<AvatarBodyColorModel> = ArrayList() // 种类数据
    internal var selectPosition:Int = -1
    internal var avatarBodyColorAdapter: AvatarBodyColorAdapter?=null

    /**
     *  设置 RecyclerView 的间距
     */
    private fun addItemDecoration(){
        val itemSpace = PixelUtils.dip2px(manager.context,6f)
        // Every cell gets a total horizontal offset of space, shared between its left and right
        // sides by column. With itemSpace 6px, integer space is 7: column 0 gets left 6 and right
        // 1, column 1 gets 5 and 2, and column 4 gets 2 and 5.
        avatarPropsItemRv?.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position:Int = parent.getChildAdapterPosition(view)
                val space = itemSpace*6/5
                val column = position%5 // 所在列

                val spaceStandard = itemSpace*(column+1) // 标准的间距
                val paddingLeft = spaceStandard - column*space
                val paddingRight = space*(column+1) - spaceStandard

                // In right-to-left layouts the two offsets are swapped, so the spacing mirrors the
                // visual column order.
                if (ListUtils.isLayoutRtl(manager.context)) {
                    outRect.left = paddingRight
                    outRect.right = paddingLeft
                } else {
                    outRect.left = paddingLeft
                    outRect.right = paddingRight
                }

                outRect.bottom = PixelUtils.dip2px(manager.context,2f)
                outRect.top = PixelUtils.dip2px(manager.context,2f)
            }
        })
    }

    override fun initViews(view: View) {
        // The list is refilled in place, so the list object handed to the adapter stays the same
        // one the rows read from.
        avatarBodyColorList.clear()
        avatarBodyColorList.addAll(AvatarBodyColorDataGenerator.getAvatarBodyColorData(manager.context))
        avatarPropsItemRv = view.findViewById(R.id.avatarPropsItemRv)
        avatarBodyColorAdapter = AvatarBodyColorAdapter()
        avatarPropsItemRv?.run {
            layoutManager = GridLayoutManager(manager.context,5)
            adapter = avatarBodyColorAdapter
            // 去除默认动画效果
            if (itemAnimator!=null && itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
        addItemDecoration()
    }

    /**
     * 通知数据改变
     */
    fun notifyPropsItemListChanged(){
        // Setting the index to -1 hides the ring on every row once the full rebind runs.
        selectPosition = -1
        avatarBodyColorAdapter?.notifyDataSetChanged()
    }

    /**
     * color 颜色格式化为 8位 16 进制  AARRGGBB
     * @param colorInt
     * @return
     */
    fun int2Hex(colorInt:Int):String {
        // Only the low 24 bits are kept, as six uppercase hex digits, and alpha is always forced
        // to FF. For example, Color.RED (0xFFFF0000) becomes "FF0000", then "FFFF0000".
        val hexLower:String = String.format("%06X",colorInt and 0xffffff)
        return "FF$hexLower"
    }

    /**
     * 每个种类列表
     */
    inner class AvatarBodyColorAdapter: RecyclerAdapter<AvatarBodyColorModel>(avatarBodyColorList){
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<AvatarBodyColorModel> {
            return AvatarBodyColorHodler(mInflater.inflate(R.layout.item_avatar_props_item,parent,false))
        }
    }

    /**
     * 设置部位种类详情内容
     */
    inner class AvatarBodyColorHodler(itemView:View):RecyclerHolder<AvatarBodyColorModel>(itemView){
        private var avatarPropsSelectedIv:ImageView? = itemView.findViewById(R.id.avatarPropsSelectedIv) // 1 选中圈圈图标
        private var avatarPropsItemIconSd:PPImageView? = itemView.findViewById(R.id.avatarPropsItemIconSd) // 1 种类图标
        private var avatarPropsFreeSd:PPImageView? = itemView.findViewById(R.id.avatarPropsFreeSd) // 1 种类角标

        override fun setDatas(data: AvatarBodyColorModel, position: Int) {
            try {
                avatarPropsFreeSd?.run { // 设置角标
                    visibility = View.VISIBLE
                }
                avatarPropsItemIconSd?.setAutoPlayUrl(data.imageResource) // 设置图标

                // 选中圈圈
                avatarPropsSelectedIv?.visibility = if (selectPosition != position)  View.GONE  else  View.VISIBLE

                // 点击设置肤色
                itemView.setOnClickListener(object : SafeClickListener(){
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        // Tapping the row that is already selected does nothing and does not
                        // resend the colour.
                        if (selectPosition == position) return // 点击 当前 选中的item 无效

                        // Both the new row and the previous row are marked changed before
                        // selectPosition is updated. Their rebinds run on a later layout pass, so
                        // they already see the new index. The old row is skipped when nothing was
                        // selected (-1).
                        avatarBodyColorAdapter?.notifyItemChanged(position)
                        if (selectPosition >= 0){
                            avatarBodyColorAdapter?.notifyItemChanged(selectPosition)
                        }

                        selectPosition = position
                        // The colour is built from the row's HSV values and is always fully
                        // opaque.
                        val  selectColor:Int = Color.HSVToColor(data.colorHsvList)
                        Logger.d("UnityAvatar","设置肤色：selectColor==  $selectColor  int2Hex==  ${int2Hex(selectColor)} }")
                        // Sends the colour string to the Unity object "Avatar", calling its
                        // "SetSkinColor" method.
                        UnityPlayer.UnitySendMessage("Avatar","SetSkinColor",int2Hex(selectColor))

                        val manager:AvatarPreviewManager? = AvatarDataManager.getInstance().getAvatarPreviewManager()
                        manager?.setAvatarHasMakeUpColor(true)
                    }
                })
            } catch (e:Exception){
                // Any exception while binding is only logged, so a bad row leaves its views partly
                // set instead of crashing the list.
                Logger.logException(e)
            }
        }

    }

}
