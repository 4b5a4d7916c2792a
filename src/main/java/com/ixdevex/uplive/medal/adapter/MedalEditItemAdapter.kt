/*
 * Shows an editable grid of medal slots and reports taps back through a MedalEditListener. Each
 * bind looks at the slot's medalId. A filled slot shows the medal's animated icon and a delete
 * button. An empty slot shows a default icon and its showSort number. updateItem replaces one slot
 * by swapping in a fresh copy of the list, and the caller gets that copy back.
 */
package com.ixdevex.uplive.medal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.medal.data.model.MedalShowInfoModel
import com.ixdevex.uplive.proto.activity.MedalResourceInfoOuterClass.MedalResourceInfo
import com.ixdevex.widgets.itemselect.grid.adapter.BaseAdapter

import unnamed.MedalEditListener

class MedalEditItemAdapter(context: Context?, items: MutableList<MedalShowInfoModel>) :
    BaseAdapter<MedalShowInfoModel>(items) {

    /**
     * Set directly or through setOnMedalEditListener; while it is null, taps on a slot do nothing.
     */
    var medalEditListener: MedalEditListener? = null

    /**
     * Views are looked up on every bind, so this works with any recycled view made by getView.
     */
    override fun onBindView(view: View, position: Int) {
        val medalItemInfo = getItem(position)
        var mBtnLeft: ImageView = view.findViewById(R.id.imageView1)
        val mMedalIcon: PPImageView = view.findViewById(com.aig.ludoup.R.id.ppImageView)
        val mBtnRight: ImageView = view.findViewById(R.id.imageView2)
        val mNumberView: TextView = view.findViewById(R.id.numberView)
        if (medalItemInfo != null) {
            // A positive medalId marks a filled slot, and zero or a negative value marks an empty
            // one.
            if (medalItemInfo.medalId > 0) {
                // Takes the first resource whose type equals 2; with no such resource the icon
                // keeps whatever it showed before.
                val info = getMedalResourceInfoByType(2, medalItemInfo.resources)
                if (info != null) {
                    mMedalIcon.setAutoPlayUrl(info.url)
                }
                mBtnRight.visibility = View.VISIBLE
                mNumberView.visibility = View.GONE
            } else {
                mMedalIcon.setImageResource(R.mipmap.icon_medal_edit_default)
                mNumberView.text = (medalItemInfo.showSort).toString()
                // INVISIBLE rather than GONE, so the delete button's space stays and empty and
                // filled slots line up.
                mBtnRight.visibility = View.INVISIBLE
                mNumberView.visibility = View.VISIBLE
            }
            // The position is captured at bind time, so the listener gets the index this view was
            // last bound to.
            mBtnLeft.onBlockClick {
                // 编辑操作
                medalEditListener?.onUpdateMedalItem(position)
            }
            mMedalIcon.onBlockClick {
                // 编辑操作
                medalEditListener?.onUpdateMedalItem(position)
            }
            mBtnRight.onBlockClick {
                // 删除操作
                medalEditListener?.onDeleteMedalItem(position)
            }
        }
    }

    /**
     * Returns the new list after a swap, or the current list unchanged when index is -1.
     */
    fun updateItem(index: Int, item: MedalShowInfoModel): MutableList<MedalShowInfoModel>? {
        // Null when the backing list is not an ArrayList, which leaves the copy below empty.
        val medalList = items as? ArrayList<MedalShowInfoModel>
        if (-1 != index) {
            val mTempList: MutableList<MedalShowInfoModel> = arrayListOf()
            if (!medalList.isNullOrEmpty()) {
                mTempList.addAll(medalList)
            }
            // On an empty copy the new item is dropped; otherwise index must lie within 0 until
            // size. For example, index 2 in a list of 3 replaces the last slot.
            if (mTempList.size > 0) {
                mTempList[index] = item
            }
            this.swapItems(mTempList, false)
            return mTempList
        }
        return medalList

    }

    /**
     * Returns null for a null list or when no resource has the type, because orElse(null) turns an
     * empty Optional into null.
     */
    private fun getMedalResourceInfoByType(
        type: Int, resourcesList: List<MedalResourceInfo>?
    ): MedalResourceInfo? {
        return resourcesList?.stream()?.filter { it.type == type }?.findFirst()?.orElse(null)
    }

    override fun getView(context: Context, parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.item_medal_edit_view, null, false)
    }

    fun setOnMedalEditListener(medalEditListener: MedalEditListener) {
        this.medalEditListener = medalEditListener
    }
}
