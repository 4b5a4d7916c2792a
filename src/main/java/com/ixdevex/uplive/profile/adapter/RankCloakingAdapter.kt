/*
 * Lists users for rank cloaking. setItems either replaces the list or appends to it. Each bound
 * row shows the user's avatar and name, and its button text follows the model's isCloaked flag. A
 * tap flips that flag in the model, redraws the row and posts the new state on the event bus.
 */
package com.ixdevex.uplive.profile.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.uplive.model.RankCloakingUserModel
import unnamed.EventBusUtils
import unnamed.RankCloakingSetEvent

/**
 * Rows of hosts for rank cloaking: avatar, name and a button that hides the user from the host's
 * rank lists or shows them again (posted as a RankCloakingSetEvent for the page's handler).
 */
class RankCloakingAdapter : RecyclerView.Adapter<RankCloakingAdapter.Holder>() {
    val items = ArrayList<RankCloakingUserModel>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // Each view is nullable, so a layout lacking one only skips that view's update.
        val avatar: SimpleDraweeView? = view.findViewById(R.id.ivCloakingAvatar)
        val name: TextView? = view.findViewById(R.id.txtCloakingName)
        val toggle: TextView? = view.findViewById(R.id.txtCloakingToggle)
    }

    fun setItems(models: List<RankCloakingUserModel>?, append: Boolean) {
        // With append false the list is emptied first; a null list then leaves it empty.
        if (!append) items.clear()
        if (models != null) items.addAll(models)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_rank_cloaking, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        model.avatar?.let { holder.avatar?.setImageURI(Uri.parse(it)) }
        holder.name?.text = model.username
        holder.toggle?.setText(if (model.isCloaked) R.string.rank_cloaking_cancel else R.string.rank_cloaking_set)
        holder.toggle?.setOnClickListener {
            // The flag changes locally before the event is posted, so the row redraws in its new
            // state at once.
            model.isCloaked = !model.isCloaked
            // adapterPosition is read at tap time, because the row may have moved since it was
            // bound.
            notifyItemChanged(holder.adapterPosition)
            // The event carries 1 when the user is now cloaked and 0 when shown again.
            EventBusUtils.post(RankCloakingSetEvent(model.uid, if (model.isCloaked) 1 else 0))
        }
    }

    override fun getItemCount(): Int = items.size
}
