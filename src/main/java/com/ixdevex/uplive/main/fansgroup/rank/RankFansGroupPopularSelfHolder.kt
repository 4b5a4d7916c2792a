package com.ixdevex.uplive.main.fansgroup.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.proto.fans.FansPopularRankAnchor
import com.ixdevex.uplive.proto.fans.FansPopularRankFans
import com.ixdevex.uplive.utils.i18n.PPI18nUtils
import unnamed.ImageUrlUtils
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.StringUtils

/**
 * The "own" row under a fan-group rank list (layoutFansGroupSelf): on the popularity page the
 * group's own standing (rank, host, popularity, helpers) with the join buttons, whose taps go to
 * the rank page (listener); on the contribution page the viewer's own contribution to the group.
 * An unranked entry (rank 0) shows "-" as its number. When the page is the viewer's own group
 * (setSelfRank(true)) there is nothing to join, so the join buttons stay hidden.
 */
class RankFansGroupPopularSelfHolder(private val manager: PageManager, private val listener: View.OnClickListener?) {

    private var isSelfRank = false

    private var txtNo: TextView? = null
    private var ivPhoto: PPImageView? = null
    private var txtName: TextView? = null
    private var txtDes: TextView? = null
    private var txtUnRank: TextView? = null
    private var ivGender: ImageView? = null
    private var joinFansGroup: View? = null
    private var ivJoinFansGroup: View? = null

    /** The shown group is the viewer's own: no join buttons. */
    fun setSelfRank(selfRank: Boolean) {
        isSelfRank = selfRank
        showJoin(!selfRank)
    }

    /** Builds the row inside its panel. */
    fun init(parent: ViewGroup) {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_fansgroup_self, parent, false)
        parent.removeAllViews()
        parent.addView(row)
        txtNo = row.findViewById(R.id.txtNo)
        ivPhoto = row.findViewById(R.id.ivPhoto)
        txtName = row.findViewById(R.id.txtName)
        txtDes = row.findViewById(R.id.txtDes)
        txtUnRank = row.findViewById(R.id.txtUnRank)
        ivGender = row.findViewById(R.id.ivGender)
        joinFansGroup = row.findViewById(R.id.joinFansGroup)
        ivJoinFansGroup = row.findViewById(R.id.ivJoinFansGroup)
        joinFansGroup?.setOnClickListener(listener)
        ivJoinFansGroup?.setOnClickListener(listener)
        showJoin(!isSelfRank)
    }

    private fun showJoin(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        joinFansGroup?.visibility = visibility
        ivJoinFansGroup?.visibility = visibility
    }

    private fun setNo(rank: Int) {
        txtNo?.text = if (rank > 0) rank.toString() else "-"
    }

    /** The group's own standing on the popularity page. */
    fun setData(response: FansPopularRankAnchor.Response) {
        val info = response.selfInfo
        setNo(response.selfRank)
        ivPhoto?.setImageURI(ImageUrlUtils.appendSuffix(info.avatar, "_80_80"))
        txtName?.text = info.anchorName
        ivGender?.setImageResource(NetworkUtils2.getGenderIcon(info.gender))
        txtUnRank?.text = PPI18nUtils.getI18nApi().numberSeparatorFormat(info.popularNum, null)
        val groupName = info.groupName.ifEmpty { manager.getString(R.string.fansgroup) }
        txtDes?.text = "$groupName  |  ${StringUtils.format(manager.getString(R.string.popularity_list10_970), info.assistUserNum)}"
        showJoin(!isSelfRank)
    }

    /** The viewer's own contribution to the group (groupName) on the contribution page. */
    fun setFansData(response: FansPopularRankFans.Response, groupName: String) {
        val info = response.selfInfo
        setNo(response.selfRank)
        ivPhoto?.setImageURI(ImageUrlUtils.appendSuffix(info.avatar, "_80_80"))
        txtName?.text = info.userName
        ivGender?.setImageResource(NetworkUtils2.getGenderIcon(info.gender))
        txtUnRank?.text = PPI18nUtils.getI18nApi().numberSeparatorFormat(info.popularNum, null)
        txtDes?.text = groupName
        showJoin(false)
    }
}
