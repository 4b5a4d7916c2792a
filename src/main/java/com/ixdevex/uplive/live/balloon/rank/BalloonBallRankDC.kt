package com.ixdevex.uplive.live.balloon.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.live.balloon.model.BalloonBallRankModel
import com.ixdevex.uplive.live.balloon.model.BalloonMemberModel
import unnamed.BalloonRankFragment
import com.ixdevex.uplive.live.balloon.BalloonTextAdapter
import unnamed.Navigator

/**
 * The balloon ranking's "ball" tab (BalloonRankFragment, REQUEST_BALL_RANK_LIST): the players who popped
 * the most balloons, best first, and the current user's own entry under the list. A player whose room is
 * live opens it on tap. A failed request shows the network-error text, an empty ranking the empty text.
 */
class BalloonBallRankDC(manager: BalloonRankFragment, val inflater: LayoutInflater,
                        val container: ViewGroup?) : PageDisplayController(manager, inflater, container) {
    private val rankAdapter = BalloonTextAdapter<BalloonMemberModel> { row, member, position ->
        row.text = "${position + 1}. ${member.nickName ?: ""}  x${member.gitCount}"
        row.setOnClickListener(if (member.living && member.roomId != 0L) View.OnClickListener {
            Navigator.openRoom(host.context, member.uid, member.roomId)
        } else null)
    }

    init {
        inflateLayout(R.layout.balloon_popping_rank_ball, inflater, container)
    }

    override fun initViews() {
        val list = view.findViewById<RecyclerView>(R.id.rankList)
        list.layoutManager = LinearLayoutManager(host.context)
        list.adapter = rankAdapter
        host.sendEmptyMessage(BalloonRankFragment.REQUEST_BALL_RANK_LIST)
    }

    /** The ranking loaded (null: the request failed). */
    fun setRankData(data: BalloonBallRankModel?) {
        val emptyTv = view.findViewById<TextView>(R.id.emptyTv)
        rankAdapter.setItems(data?.memberModels, emptyTv)
        emptyTv.text = host.getString(if (data == null) R.string.net_error_refresh else R.string.empty)
        val own = data?.curMemberModel
        view.findViewById<TextView>(R.id.myRankTv).text =
            if (own == null) "" else "${if (own.rankNo > 0) own.rankNo.toString() else "-"}. ${own.nickName ?: ""}  x${own.gitCount}"
    }
}
