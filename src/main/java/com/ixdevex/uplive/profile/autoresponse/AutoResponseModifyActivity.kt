/*
 * Hosts the follower auto-reply editor in a single-fragment activity. createFragment supplies
 * Page, whose view comes from an AutoResponseImageFragment built in onCreateView and kept in page.
 * When a pick returns, onActivityResult passes the picked uri to addImage on page.dc, but only
 * when that is an AutoResponseDC.
 */
package com.ixdevex.uplive.profile.autoresponse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.AutoResponseImageFragment

/** Edits the reply sent to new followers (AutoResponseImageFragment). */
class AutoResponseModifyActivity : BaseSimpleActivity<BaseFragment>() {

    override fun createFragment(): BaseFragment = Page()

    class Page : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // This runs before any result can arrive, because onActivityResult reaches the image
            // list through page.
            page = AutoResponseImageFragment(this, inflater, container)
            return page.dc.view
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            val uri = data?.data
            // All three checks must pass. A cancelled pick, another request code or an intent with
            // no data adds nothing.
            if (requestCode == AutoResponseDC.REQUEST_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
                (page?.dc as? AutoResponseDC)?.addImage(uri)
            }
        }
    }
}
