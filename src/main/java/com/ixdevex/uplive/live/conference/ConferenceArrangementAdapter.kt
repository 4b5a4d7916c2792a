/*
 * Holds the applicant entries and binds each to a multi_wait_list_item row. Every mutator changes
 * the list and then refreshes the whole view with notifyDataSetChanged. Each row holder sets its
 * click listeners once, at creation. Those listeners read the holder's item field, so they act on
 * whichever entry was bound last. The connect button's visibility is read from the adapter's
 * selfLive flag on each bind. Both taps post a message through the LiveManager, built with
 * obtainMessage and sent with sendMessage.
 */
package com.ixdevex.uplive.live.conference

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.uplive.model.json.ConferenceInviteRequest
import unnamed.ChatMessageEvent
import unnamed.ConferenceRequest
import unnamed.ImageUrlUtil
import unnamed.LiveManager

/**
 * The co-host applicants queue of ConferenceRequestHolder, in application order. Every row shows
 * the applicant; on the host's own room (selfLive) a row also offers connect (7001, invite to the
 * conference). Tapping the avatar opens the applicant's profile (4080).
 */
class ConferenceArrangementAdapter(private val manager: LiveManager) :
    RecyclerView.Adapter<ConferenceArrangementAdapter.ApplicantHolder>() {

    /**
     * getDataList hands out this same list, so edits made through it skip notifyDataSetChanged.
     */
    private val dataList: MutableList<ConferenceRequest> = ArrayList()
    /**
     * False until setSelfLive is called; while false, no row shows the connect button.
     */
    private var selfLive = false

    fun getDataList(): MutableList<ConferenceRequest> = dataList

    /**
     * The entries are copied, so later changes to the caller's list do not reach the adapter.
     */
    fun setData(list: List<ConferenceRequest>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelfLive(selfLive: Boolean) {
        // An unchanged flag returns early and avoids a needless rebind of every row.
        if (this.selfLive == selfLive) return
        this.selfLive = selfLive
        notifyDataSetChanged()
    }

    /** A repeated application of the same user replaces the older entry. */
    fun addItem(data: ConferenceRequest) {
        // Entries are matched by userInfo?.uId, and the new entry goes to the end. For example,
        // [A(uid 5), B(uid 7)] plus A'(uid 5) gives [B, A']. A new entry without userInfo removes
        // every other entry without userInfo, since null equals null.
        dataList.removeAll { it.userInfo?.uId == data.userInfo?.uId }
        dataList.add(data)
        notifyDataSetChanged()
    }

    fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun removeByUid(uid: Long) {
        // Entries without userInfo never match, because their null uId never equals a Long. A uid
        // that is not in the list leaves the list unchanged and sends no refresh.
        if (dataList.removeAll { it.userInfo?.uId == uid }) notifyDataSetChanged()
    }

    fun removeById(applyHisId: Long) {
        // Every entry that carries this applyHisId is removed.
        if (dataList.removeAll { it.applyHisId == applyHisId }) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicantHolder =
        ApplicantHolder(LayoutInflater.from(parent.context).inflate(R.layout.multi_wait_list_item, parent, false))

    override fun onBindViewHolder(holder: ApplicantHolder, position: Int) = holder.bind(dataList[position])

    inner class ApplicantHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatar: SimpleDraweeView = view.findViewById(R.id.sdAvatar)
        private val sex: ImageView = view.findViewById(R.id.sdvSex)
        private val name: TextView = view.findViewById(R.id.tvUserName)
        private val connect: View = view.findViewById(R.id.tvConnect)
        // Set by bind and read by both click listeners; it stays null until the first bind.
        private var item: ConferenceRequest? = null

        init {
            // This list never offers removal, so the shared layout's delete icon is hidden on
            // every row.
            view.findViewById<View>(R.id.ivDelete).visibility = View.GONE
            connect.setOnClickListener {
                // A tap before any bind, or on an entry without userInfo, does nothing.
                val user = item?.userInfo ?: return@setOnClickListener
                manager.sendMessage(manager.obtainMessage(7001, ConferenceInviteRequest(user, 2, false)))
            }
            avatar.setOnClickListener {
                val user = item?.userInfo ?: return@setOnClickListener
                manager.sendMessage(manager.obtainMessage(4080, ChatMessageEvent(user.uId, true, true)))
            }
        }

        fun bind(data: ConferenceRequest) {
            item = data
            val user = data.userInfo
            if (user != null) {
                if (!user.userIcon.isNullOrEmpty()) {
                    // ImageUrlUtil.addSizeSuffix builds the icon URL with the _100_100 suffix.
                    avatar.setImageURI(Uri.parse(ImageUrlUtil.addSizeSuffix(user.userIcon, "_100_100")))
                } else {
                    // Clears the image so that a recycled row does not keep the previous user's
                    // avatar.
                    avatar.setImageURI(null as Uri?)
                }
                name.text = user.userName
                // Any userSex other than 2 gets the man icon.
                sex.setBackgroundResource(if (user.userSex != 2) R.mipmap.live_sex_man else R.mipmap.live_sex_woman)
            }
            // Set on every bind, so a change of selfLive shows up after setSelfLive triggers its
            // rebind.
            connect.visibility = if (selfLive) View.VISIBLE else View.GONE
        }
    }
}
