/*
 * A fragment that shows the rank list for one anchor. It reads the anchor uid from its arguments
 * in onCreate and passes it to a StarListManager built in onCreateView. The view it returns is the
 * one exposed through the manager's dc.
 */
package com.ixdevex.uplive.live.starchallenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.base.BaseUpFragment

class StatListFragment : BaseUpFragment() {

    private var anchorUid: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, as from the no-argument newInstance, the uid is 0.
        this.anchorUid = (arguments?.getLong("anchorUid") ?: 0L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreate has already run, so anchorUid is set before the manager is built with it.
        manager = StarListManager(this, inflater, container, anchorUid)
        return manager.dc?.view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        fun newInstance(): StatListFragment {
            return StatListFragment()
        }

        fun newInstance(anchorUid: Long): StatListFragment {
            return StatListFragment().apply {
                // The key must match the "anchorUid" that onCreate reads back.
                arguments = Bundle().apply {
                    putLong("anchorUid", anchorUid)
                }
            }
        }
    }
}
