/*
 * Reads the list type from its arguments and passes it to a new NewPersonManager, which becomes
 * the fragment's manager and supplies the view.
 */
package com.ixdevex.uplive.main.newperson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment

/** The new or potential hosts page (NewPersonActivity): its manager loads and shows the list. */
class NewPersonFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments and a missing key both fall back to 1002, the new hosts list.
        val rankListType = arguments?.getInt(RANK_LIST_KEY, 1002) ?: 1002
        val newPersonManager = NewPersonManager(this, inflater, container, rankListType)
        manager = newPersonManager
        return newPersonManager.getDC().getView()
    }

    companion object {
        const val RANK_LIST_KEY = "rank_list_key"

        @JvmStatic
        fun getInstance(rankListType: Int): NewPersonFragment = NewPersonFragment().apply {
            arguments = Bundle().apply { putInt(RANK_LIST_KEY, rankListType) }
        }
    }
}
