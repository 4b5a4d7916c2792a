/*
 * Builds the family live screen by handing view creation to a FamilyLiveManager and giving it the
 * family id that newInstance stored in the fragment arguments.
 */
package com.ixdevex.uplive.family.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.FamilyLiveManager

class FamilyLiveFragment : BaseUpFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        liveManager = FamilyLiveManager(this, inflater, container)
        arguments?.let {
            // The id is read under the same "key" that newInstance writes, and getLong yields 0
            // when that key is absent.
            var familyId = it.getLong("key")
            (liveManager as FamilyLiveManager).setFamilyId(familyId)
        }
        return liveManager.dc.rootView
    }

    companion object Factory {

        /**
         * 实例化方法
         */
        fun newInstance(familyId: Long): FamilyLiveFragment {
            val bundle = Bundle()
            bundle.putLong("key", familyId)
            val fragment = FamilyLiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
