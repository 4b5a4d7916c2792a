/*
 * Creates a FamilyListManager each time the view is built, stores it as liveManager and returns
 * the root view of its dc as the fragment's content.
 */
package com.ixdevex.uplive.main.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.FamilyListManager

/** The family list page (FamilyListActivity's content): FamilyListManager with its FamilyListDC. */
class FamilyListFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        liveManager = FamilyListManager(this, inflater, container)
        return liveManager.dc.rootView
    }
}
