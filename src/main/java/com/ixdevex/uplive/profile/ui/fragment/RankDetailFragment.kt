package com.ixdevex.uplive.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.model.mall.RankTypeModel
import com.ixdevex.uplive.profile.manager.RankDetailManager

/**
 * The page of one rank (its RankTypeModel, for the period periodTypeValue), run by
 * RankDetailManager: e.g. the fan-group popularity ranking in FansGroupRankDialogFragment. The
 * model rides in the arguments ("rankTypeModel", "periodTypeValue"), so a page whose view is
 * built again shows the same rank.
 */
class RankDetailFragment : BaseUpFragment() {

    private var rankManager: RankDetailManager? = null

    private fun rankTypeModel(): RankTypeModel? = arguments?.getSerializable(KEY_RANK_TYPE_MODEL) as? RankTypeModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val model = rankTypeModel() ?: RankTypeModel().also {
            arguments = (arguments ?: Bundle()).apply { putSerializable(KEY_RANK_TYPE_MODEL, it) }
        }
        val pageManager = RankDetailManager(this, inflater, container, model, arguments?.getString(KEY_PERIOD_TYPE_VALUE))
        rankManager = pageManager
        manager = pageManager
        return pageManager.dc.view
    }

    /** The rank of another fan group: kept for later views, and the shown list loads it now. */
    fun setGroupId(groupId: Long) {
        rankTypeModel()?.groupId = groupId
        rankManager?.setGroupId(groupId)
    }

    /** True when the page took the back press itself (it closed a page it had opened over itself). */
    fun canBack(): Boolean = rankManager?.canBack() ?: false

    override fun onDestroyView() {
        super.onDestroyView()
        rankManager?.onDestroy()
        rankManager = null
        manager = null
    }

    companion object {
        const val KEY_RANK_TYPE_MODEL = "rankTypeModel"
        const val KEY_PERIOD_TYPE_VALUE = "periodTypeValue"

        @JvmStatic
        fun newInstance(model: RankTypeModel?, periodTypeValue: String?): RankDetailFragment {
            val fragment = RankDetailFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_RANK_TYPE_MODEL, model)
                putString(KEY_PERIOD_TYPE_VALUE, periodTypeValue)
            }
            return fragment
        }
    }
}
