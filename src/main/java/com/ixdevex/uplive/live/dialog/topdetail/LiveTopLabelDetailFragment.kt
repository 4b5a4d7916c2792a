package com.ixdevex.uplive.live.dialog.topdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.StarContributionListFragment
import com.ixdevex.uplive.live.starchallenge.StarlightChallengeDialogFragment
import com.ixdevex.uplive.live.starchallenge.data.model.StarlightParamModel
import com.ixdevex.uplive.profile.fansgroup.FansGroupListFragment

/**
 * One page of the ranking-label detail tabs (LiveTopLabelDetailListFragment): the page of its label type,
 * shown inside this page. Support value is the anchor's starlight challenge (with the star parameters),
 * fans group the user's fan groups, contribution rank the contribution ranking of the anchor's stars,
 * "my lives" the app's my-live web page (as the profile's "my live" entry opens it).
 */
class LiveTopLabelDetailFragment : BaseFragment() {

    companion object {
        private const val KEY_LABEL_TYPE_INFO = "liveTopLabelTypeInfo"
        private const val PAGE_TAG = "labelDetailPage"

        fun newInstance(labelTypeInfo: LiveTopLabelTypeInfo): LiveTopLabelDetailFragment =
            LiveTopLabelDetailFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_LABEL_TYPE_INFO, labelTypeInfo) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.live_top_label_detail_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(PAGE_TAG) != null) {
            return
        }
        val info = arguments?.getParcelable<LiveTopLabelTypeInfo>(KEY_LABEL_TYPE_INFO) ?: return
        val page: Fragment = when (info.curLabelType) {
            LiveTopLabelTypeInfo.LABEL_TYPE_STAR_CHALLENGE -> {
                val params = info.starParamModel
                StarlightChallengeDialogFragment.newInstance(params?.taskType ?: 0, params?.anchorUid ?: 0L, params ?: StarlightParamModel())
            }
            LiveTopLabelTypeInfo.LABEL_TYPE_FANS_GROUP -> FansGroupListFragment()
            LiveTopLabelTypeInfo.LABEL_TYPE_COINS_RANK ->
                StarContributionListFragment.newInstance(info.starParamModel?.isOwnerAnchor ?: false, info.starParamModel?.anchorUid ?: 0L)
            LiveTopLabelTypeInfo.LABEL_TYPE_MY_LIVE ->
                (parentFragment as? LiveTopLabelDetailListFragment)?.buildWebViewFragment(APIConfigs.myLiveUrl()) ?: return
            else -> return
        }
        childFragmentManager.beginTransaction().add(R.id.labelDetailContainer, page, PAGE_TAG).commitAllowingStateLoss()
    }
}
