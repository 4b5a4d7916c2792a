/*
 * Feeds a RecyclerView with one rule-description header row followed by one row per ranking entry,
 * so adapter position p shows list entry p - 1. getItemViewType gives the header type only to
 * position 0, onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills
 * whichever holder it receives. The list passed in is kept by reference in mList, and getItemCount
 * reads its size on every call.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.event.ShowStarRuleDrciptionEvent
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank

import java.util.ArrayList

import unnamed.ActivityContextManager
import unnamed.EventBus
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.StringUtils

/**
 * manager supplies the context used both to inflate rows and to read the formatted strings.
 */
class StarListAdapter(private val manager: ActivityContextManager, list: ArrayList<StarlightChallengeRank.RankData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val STAR_LIST_RULE_DESCRIPTION = 0
        const val STAR_LIST_MENBER_INFO = 1
    }

    /**
     * Always indexed with position - 1, because position 0 is taken by the header.
     */
    private var mList: ArrayList<StarlightChallengeRank.RankData>

    init {
        this.mList = list
    }

    override fun getItemViewType(position: Int): Int {
        // With five entries there are six items: position 0 is the header and positions 1 to 5 are
        // member rows.
        if (position == 0) {
            return STAR_LIST_RULE_DESCRIPTION
        } else {
            return STAR_LIST_MENBER_INFO
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception thrown while binding, such as an index out of range, is logged and the
        // rest of that row's binding is skipped.
        try {
            when (holder) {
                is StarListAdapterHolder -> {
                    // Positions 1 to 3 show the star badge, crown cover and ivPhoto. From position
                    // 4 on, the numeric rank and ivPhoto2 are shown instead, and ivPhoto becomes
                    // INVISIBLE so it still keeps its space.
                    if (position > 3) {
                        holder.starLevel?.visibility = View.GONE
                        holder.tvNumLevel?.visibility = View.VISIBLE
                        holder.sdVipCover?.visibility = View.GONE
                        holder.ivPhoto?.visibility = View.INVISIBLE
                        holder.ivPhoto2?.visibility = View.VISIBLE
                    } else {
                        holder.starLevel?.visibility = View.VISIBLE
                        holder.tvNumLevel?.visibility = View.GONE
                        holder.sdVipCover?.visibility = View.VISIBLE
                        holder.ivPhoto?.visibility = View.VISIBLE
                        holder.ivPhoto2?.visibility = View.GONE
                    }
                    // Only positions 1 to 3 set badge and cover images. Recycled holders at later
                    // positions hide those views, so stale images never show.
                    when (position) {
                        1 -> {
                            holder.sdVipCover?.setImageResource(R.mipmap.star_challenge_crown_bg)
                            holder.starLevel?.setImageResource(R.mipmap.gold_star)
                        }
                        2 -> {
                            holder.sdVipCover?.setImageResource(R.mipmap.star_challenge_second_crown_bg)
                            holder.starLevel?.setImageResource(R.mipmap.silver_star)
                        }
                        3 -> {
                            holder.sdVipCover?.setImageResource(R.mipmap.star_challenge_third_crown_bg)
                            holder.starLevel?.setImageResource(R.mipmap.copper_star)
                        }
                    }

                    // Rank is shown as rank + 1, so an entry with rank 0 shows "1". Position 4
                    // reads mList[3].
                    holder.tvNumLevel?.text = (mList[position - 1].rank + 1).toString()

                    // The tag holds the avatar URL last loaded into this view, so a recycled
                    // holder that already shows the same avatar is not reloaded. A null tag always
                    // triggers a load.
                    if (!(holder.ivPhoto?.tag != null && holder.ivPhoto?.tag == mList[position - 1].avatar)) {
                        holder.ivPhoto?.tag = mList[position - 1].avatar
                        holder.ivPhoto?.setAutoPlayUrl(mList[position - 1].avatar)
                    }
                    // Both photo views are loaded whichever one is visible, so either is ready
                    // when rebinding changes visibility.
                    if (!(holder.ivPhoto2?.tag != null && holder.ivPhoto2?.tag == mList[position - 1].avatar)) {
                        holder.ivPhoto2?.tag = mList[position - 1].avatar
                        holder.ivPhoto2?.setAutoPlayUrl(mList[position - 1].avatar)
                    }
                    holder.txtName?.text = mList[position - 1].username
                    holder.txtDes?.text = StringUtils.format(manager.context?.getString(R.string.star_contribution_value), mList[position - 1].count)
                    holder.ivGender?.setImageResource(NetworkUtils2.genderIcon(mList[position - 1].gender))
                    holder.gradeView.setGrade(mList[position - 1].grade)
                }
                is StarListRuleDrciptionHolder -> {
                    // The rule text is formatted with the fixed argument "00:00:00".
                    holder.tvRuleDrciption?.text = StringUtils.format(manager.context?.getString(R.string.reset_the_list_every_week), "00:00:00")

                    // Clicking only posts an event. What it shows is decided by subscribers to
                    // ShowStarRuleDrciptionEvent.
                    holder.rlRuleDrciption?.setOnClickListener {
                        EventBus.post(ShowStarRuleDrciptionEvent())
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than the header type gets the member layout.
        return if (viewType == STAR_LIST_RULE_DESCRIPTION) {
            LayoutInflater.from(manager.context).let {
                StarListRuleDrciptionHolder(it.inflate(R.layout.star_list_rule_description_layout, parent, false))
            }
        } else {
            LayoutInflater.from(manager.context).let {
                StarListAdapterHolder(it.inflate(R.layout.item_start_member_info_layout, parent, false))
            }
        }

    }

    override fun getItemCount(): Int {
        // The extra item is the header, so an empty list still shows one row.
        return mList.size + 1
    }


}
