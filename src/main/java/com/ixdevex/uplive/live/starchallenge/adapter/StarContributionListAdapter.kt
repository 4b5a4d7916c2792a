/*
 * Binds a weekly star-light ranking to a RecyclerView. Position 0 is a rule-description header,
 * and every later position p shows mList[p-1], so the item count is the list size plus one.
 * getItemViewType picks the view type by position, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it. The first three ranked rows get crown and star images,
 * and later rows get a numeric rank. Tapping the header posts ShowStarRuleDrciptionEvent on
 * EventBus.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.event.ShowStarRuleDrciptionEvent
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank
import unnamed.ActivityContextManager
import unnamed.EventBus
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.StringUtils

/**
 * 星光排行榜列表
 */
class StarContributionListAdapter constructor(private var manager: ActivityContextManager,private var mList:ArrayList<StarlightChallengeRank.RankData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


	/**
	 * These are the view-type codes. The rule code equals 0, so getItemViewType can compare the
	 * position directly against it.
	 */
	companion object {
		const val STAR_LIST_RULE_DESCRIPTION:Int = 0
		const val STAR_LIST_MENBER_INFO:Int = 1
	}



	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		try{
			if(holder is StarContributionListHolder){
				// Visibility is reset on every bind because holders are recycled between top-three
				// and ordinary rows. Positions 1 to 3 show the crown cover, star and first photo,
				// while later positions show the rank text and the second photo view.
				if(position>3){
					holder.starLevel?.visibility = View.GONE
					holder.tvNumLevel?.visibility = View.VISIBLE
					holder.sdVipCover?.visibility = View.GONE
					holder.ivPhoto?.visibility = View.INVISIBLE
					holder.ivPhoto2?.visibility = View.VISIBLE
				}else{
					holder.starLevel?.visibility = View.VISIBLE
					holder.tvNumLevel?.visibility = View.GONE
					holder.sdVipCover?.visibility = View.VISIBLE
					holder.ivPhoto?.visibility = View.VISIBLE
					holder.ivPhoto2?.visibility = View.GONE
				}
				// Position 1 gets gold, 2 silver and 3 copper. Other positions leave these images
				// unchanged, which does not show because they are hidden above.
				when(position){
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
				// Shows rank+1, so a rank of 0 reads as 1. The text is also set for top-three
				// rows, where it is hidden.
				holder.tvNumLevel?.text = "${mList[position-1].rank+1}"

				// The tag remembers the last avatar URL loaded into this view, so rebinding a
				// holder to the same user skips reloading the image.
				if (holder.ivPhoto?.tag == null || holder.ivPhoto?.tag != mList[position-1].avatar) {
					holder.ivPhoto?.setAutoPlayUrl(mList[position-1].avatar)
					holder.ivPhoto?.tag = mList[position-1].avatar
				}
				if (holder.ivPhoto2?.tag == null || holder.ivPhoto2?.tag != mList[position-1].avatar) {
					holder.ivPhoto2?.setAutoPlayUrl(mList[position-1].avatar)
					holder.ivPhoto2?.tag = mList[position-1].avatar
				}

				holder.txtName?.text = mList[position-1].username
				holder.txtDes?.text = StringUtils.format(manager?.context?.getString(R.string.star_light_contribution_value),mList[position-1].count)
				holder.ivGender?.setImageResource(NetworkUtils2.getGenderIcon(mList[position-1].gender))
				holder.gradeView.setGrade(mList[position-1].grade)


			}  else if(holder is StarContributionListRuleDrciptionHolder){
				// Fills the weekly-reset text, passing the fixed argument "00:00:00" to the format
				// string.
				holder.tvRuleDrciption?.text = StringUtils.format(manager?.context?.getString(R.string.reset_the_list_every_week),"00:00:00")
				holder.rlRuleDrciption?.setOnClickListener {
					EventBus.post(ShowStarRuleDrciptionEvent())
				}
			}
		}catch (e:Exception){
			// Any binding failure is logged, and the row may be left partly filled instead of
			// crashing the list.
			Logger.logException(e)
		}
	}

	/**
	 * Any view type other than the rule code gets the member-info layout.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		if(viewType == STAR_LIST_RULE_DESCRIPTION){
			return LayoutInflater.from(manager?.context).inflate(R.layout.star_list_rule_description_layout, parent, false).run {
				StarContributionListRuleDrciptionHolder(this)
			}
		}
		return LayoutInflater.from(manager?.context).inflate(R.layout.item_start_member_info_layout, parent, false).run {
			StarContributionListHolder(this)
		}
	}


	/**
	 * The extra row is the header, so an empty list still shows the header.
	 */
	override fun getItemCount(): Int {
		return mList.size+1
	}

	override fun getItemViewType(position: Int): Int {
		return if(position == STAR_LIST_RULE_DESCRIPTION) STAR_LIST_RULE_DESCRIPTION else STAR_LIST_MENBER_INFO
	}

}
