/*
 * Holds the avatar URLs of a group picture and binds each one into a bare SimpleDraweeView. The
 * views start with zero size, so a layout manager has to size them, as GroupAvatarLayoutManager
 * does.
 */
package com.ixdevex.uplive.chat.group.list.groupavatar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView

/** The members' avatars that make a group's picture (at most MAX_AVATARS). */
class GroupAvatarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val avatars = ArrayList<String>()

    fun setAvatars(list: List<String>?) {
        avatars.clear()
        // A null list just clears the adapter. For example, six URLs keep only the first four.
        list?.take(MAX_AVATARS)?.let { avatars.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Another name for setAvatars with identical behaviour.
     */
    fun setData(list: List<String>?) = setAvatars(list)

    override fun getItemCount() = avatars.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(SimpleDraweeView(parent.context).apply {
            // Zero size until the layout manager sets the width and height of each cell.
            layoutParams = RecyclerView.LayoutParams(0, 0)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as SimpleDraweeView).setImageURI(avatars[position])
    }

    companion object {
        const val MAX_AVATARS = 4
    }
}
