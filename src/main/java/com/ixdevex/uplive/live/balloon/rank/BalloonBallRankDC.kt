package com.ixdevex.uplive.live.balloon.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseFragment2
import com.ixdevex.uplive.live.balloon.model.BalloonBallRankModel
import com.ixdevex.uplive.live.balloon.model.BalloonMemberModel
import unnamed.BalloonRankFragment
import unnamed.Navigator

/**
 * The balloon ranking's "ball" tab (BalloonRankFragment, REQUEST_BALL_RANK_LIST): the players who popped
 * the most balloons, best first, and the current user's own entry under the list. A player whose room is
 * live opens it on tap. A failed request shows the network-error text, an empty ranking the empty text.
 */
class BalloonBallRankDC(manager: BalloonRankFragment, val inflater: LayoutInflater,
                        val container: ViewGroup?) : BaseFragment2(manager, inflater, container) {
    private val members = mutableListOf<BalloonMemberModel>()
    private var rankAdapter: BallRankAdapter? = null

    init {
        inflateLayout(R.layout.balloon_popping_rank_ball, inflater, container)
    }

    override fun initViews() {
        val list = view.findViewById<RecyclerView>(R.id.rankList)
        list.layoutManager = LinearLayoutManager(host.context)
        rankAdapter = BallRankAdapter()
        list.adapter = rankAdapter
        host.sendEmptyMessage(BalloonRankFragment.REQUEST_BALL_RANK_LIST)
    }

    /** The ranking loaded (null: the request failed). */
    fun setRankData(data: BalloonBallRankModel?) {
        members.clear()
        data?.let { members.addAll(it.memberModels) }
        rankAdapter?.notifyDataSetChanged()
        val emptyTv = view.findViewById<TextView>(R.id.emptyTv)
        emptyTv.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
        emptyTv.text = host.getString(if (data == null) R.string.net_error_refresh else R.string.empty)
        val own = data?.curMemberModel
        view.findViewById<TextView>(R.id.myRankTv).text =
            if (own == null) "" else "${if (own.rankNo > 0) own.rankNo.toString() else "-"}. ${own.nickName ?: ""}  x${own.gitCount}"
    }

    inner class BallRankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text.setPadding(24, 16, 24, 16)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val member = members[position]
            (holder.itemView as TextView).text = "${position + 1}. ${member.nickName ?: ""}  x${member.gitCount}"
            holder.itemView.setOnClickListener(if (member.living && member.roomId != 0L) View.OnClickListener {
                Navigator.openRoom(host.context, member.uid, member.roomId)
            } else null)
        }

        override fun getItemCount(): Int = members.size
    }
}
