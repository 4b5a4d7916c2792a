/*
 * Hosts the star contribution list page: it reads the show-or-watch flag and anchor uid from its
 * arguments and hands them to a StarContributionManager, whose delegate supplies the fragment's
 * view.
 */
package com.ixdevex.uplive.live.starchallenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.base.BaseUpFragment

class StarContributionListFragment : BaseUpFragment() {

    private var isShowOrWatch: Boolean = false
    private var anchorUid: Long = 0

    companion object {
        fun newInstance(): StarContributionListFragment {
            return StarContributionListFragment()
        }

        /**
         * Used by the dialog when the contribution tab is enabled; the plain newInstance leaves
         * both values at false and 0.
         */
        fun newInstance(isShowOrWatch: Boolean,anchorUid:Long): StarContributionListFragment {
            return StarContributionListFragment().also {
                val args = Bundle()
                args.putBoolean("isShowOrWatch", isShowOrWatch)
                args.putLong("anchorUid", anchorUid)
                it.arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowOrWatch = arguments?.getBoolean("isShowOrWatch",false) ?: false
        anchorUid = arguments?.getLong("anchorUid",0) ?: 0

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new manager is built on each view creation, and its constructor starts the first page
        // request right away.
        manager = StarContributionManager(this, inflater, container,isShowOrWatch,anchorUid)
        return manager?.getDC()?.getView()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
