/*
 * Hosts ProfileImagePreviewDC under a plain LiveManager. onCreateView makes a PreviewManager,
 * whose init installs the DC as mainDC, stores the manager in page and returns the DC's view.
 * PreviewManager adds no message handling of its own.
 */
package com.ixdevex.uplive.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.profile.dc.ProfileImagePreviewDC
import unnamed.LiveManager

/** The profile photo viewer (ProfileImagePreviewDC reads the activity's imageUrl/imageUrls/position extras). */
class ProfileImagePreviewFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // container!! throws when there is no parent container, so the fragment must be given one.
        val preview = PreviewManager(this, inflater, container!!)
        page = preview
        return preview.mainDC.view
    }

    class PreviewManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup) : LiveManager(fragment, inflater, container) {
        init {
            mainDC = ProfileImagePreviewDC(this, inflater, container)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ProfileImagePreviewFragment()
    }
}
