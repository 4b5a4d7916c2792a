/*
 * Creates the page's UnityGamePageManager when the view is needed, stores it as the fragment's
 * manager and returns the view of its DC, so that layout becomes the fragment's view.
 */
package com.ixdevex.uplive.live.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.base.BaseUpFragment

class UnityGamePageFragment: BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = UnityGamePageManager(this, inflater)
        this.manager = inflate

        return inflate.getDC().view!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
