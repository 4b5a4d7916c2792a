/*
 * Shows the page that an ActivityRewardDC builds from this fragment, the inflater and the
 * container; the fragment's own view is that DC's view.
 */
package com.ixdevex.uplive.activereward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.ActivityRewardDC

/** The bean-activity level rewards page (ActivityRewardDC). */
class ActivityBeanRewardFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        page = ActivityRewardDC(this, inflater, container)
        // When the DC has no view this returns null, so the fragment shows nothing.
        return page.dc?.view
    }

    companion object {
        /**
         * Each read builds a new fragment, so two reads never return the same object.
         */
        val instance: ActivityBeanRewardFragment
            get() = ActivityBeanRewardFragment()
    }
}
