/*
 * Feeds a list of recommended users into a recycler list and builds one of three row holders from
 * each model's viewType. Type 1 gives a live header whose refresh text posts an event to the
 * shared LiveManager. Types 2 and 3 give a section title whose text depends on that type. Any
 * other value gives a user row. Each holder finds its views once in its init block and then
 * rebinds through setDatas.
 */
package com.ixdevex.uplive.main.oneclickfollow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.uplive.model.user.RecommendUserModel
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder

import unnamed.LiveManager

/**
 * 推荐主播
 */
class RecommendListAdapter(data: List<RecommendUserModel>, manager: LiveManager) : RecyclerAdapter<RecommendUserModel>(data, manager) {


    /**
     * The row type is read straight from the model at that position, so getViewHolder and
     * RecommendTitle.setDatas both rely on the same 1/2/3 codes.
     */
    override fun getItemViewType(position: Int): Int {
        val model = datas?.get(position)
        return model!!.viewType
    }


    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<RecommendUserModel>? {
        return when (viewType) {
            1 -> {
                RecommendLiveTitle(manager, View.inflate(parent.context, R.layout.item_recommend_live_title, null))
            }

            2, 3 -> {
                RecommendTitle(manager, View.inflate(parent.context, R.layout.item_recommend_title, null))
            }
            else -> {
                // Any type other than 1, 2 or 3, for example 0, falls through to the user row.
                RecommendUserHolder(manager, View.inflate(parent.context, R.layout.item_recomend_user_list, null))
            }
        }
    }

    class RecommendLiveTitle(manager: LiveManager, itemView: View) : RecyclerHolder<RecommendUserModel>(manager, itemView), View.OnClickListener {
        private var txtRefreshRecommend: TextView? = null
        // 正在直播
        private var txtLivingFlag: View? = null

        init {
            initView(itemView)
        }

        override fun setDatas(data: RecommendUserModel) {
            super.setDatas(data)
            // The living flag uses GONE rather than INVISIBLE, so it takes no space when
            // data.isLiving() is false.
            txtLivingFlag?.visibility = if (data.isLiving()) View.VISIBLE else View.GONE
        }

        override fun initView(itemView: View?) {
            super.initView(itemView)
            txtRefreshRecommend = itemView?.findViewById(R.id.txtRefreshRecommend)
            txtLivingFlag = itemView?.findViewById(R.id.txtLivingFlag)
            txtRefreshRecommend?.setOnClickListener(this)
        }

        /**
         * 推荐
         */
        private val EVENT_RECOMMEND = 10099

        override fun onClick(v: View?) {

            when (v?.id) {
                R.id.txtRefreshRecommend -> {
                    // Only the event number is sent, with no payload.
                    manager.sendEmptyMessage(EVENT_RECOMMEND)
                }
            }
        }
    }

    class RecommendTitle(manager: LiveManager, itemView: View) : RecyclerHolder<RecommendUserModel>(manager, itemView) {
        private var txtTitle: TextView? = null

        init {
            initView(itemView)
        }

        override fun setDatas(data: RecommendUserModel) {
            super.setDatas(data)
            // Types other than 2 and 3 leave the title text as it was.
            when (data.viewType) {
                2 -> {
                    txtTitle?.setText(R.string.recommend_hot)
                }

                3 -> {
                    txtTitle?.setText(R.string.recommend_host)
                }
            }
        }

        override fun initView(itemView: View?) {
            super.initView(itemView)
            txtTitle = itemView?.findViewById(R.id.txtTitle)
        }
    }
}
