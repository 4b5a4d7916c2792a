package com.ixdevex.uplive.message.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import unnamed.LiveManager
import unnamed.SystemUserFactory
import unnamed.TopIconItem

/**
 * Rows of the official-accounts page (OfficialCustomerView): each official entry with its icon,
 * title and unread badge. A tap tells the page's manager: 1002 opens the greeting list, 1005 the
 * single chat with the entry's system account.
 */
class OfficialCustomerAdapter(private val manager: LiveManager, private val items: List<TopIconItem>) :
    RecyclerView.Adapter<OfficialCustomerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView? = view.findViewById(R.id.image)
        val title: TextView? = view.findViewById(R.id.title)
        val badge: TextView? = view.findViewById(R.id.date)
        val badgeDot: View? = view.findViewById(R.id.vBadgePlaceHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.message_list_item_entry, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon?.setImageResource(item.icon)
        holder.title?.setText(item.title)
        // Counts above 99 show as "99+"; no badge when nothing is unread.
        holder.badge?.text = when {
            item.badge > 99 -> "99+"
            item.badge > 0 -> item.badge.toString()
            else -> ""
        }
        holder.badgeDot?.visibility = if (item.badge > 0) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            if (item.type == TopIconItem.typeGreeting()) {
                manager.sendEmptyMessage(1002)
            } else {
                val user = SystemUserFactory.createSystemUser(manager.context, item.uid) ?: return@setOnClickListener
                manager.sendMessage(manager.obtainMessage(1005, user))
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
