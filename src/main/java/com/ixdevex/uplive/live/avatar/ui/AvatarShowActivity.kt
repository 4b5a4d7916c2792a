/*
 * Hosts a single AvatarShowFragment and gives the screen a transparent status bar. The fragment is
 * created once as a field and returned by instantiateFragment, so permission results can be
 * forwarded to that same instance.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.view.View

import androidx.core.content.ContextCompat

import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.live.R

class AvatarShowActivity : BaseSimpleActivity<AvatarShowFragment>() {

    private val avatarShowFragment = AvatarShowFragment()

    override fun getPaddingView(): View? {
        return null
    }

    override fun instantiateFragment(): AvatarShowFragment {
        return avatarShowFragment
    }

    /**
     * The activity's own handling runs first, then the same results go to the fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        avatarShowFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun useStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    companion object {
        /**
         * Request codes for the stream and camera permission requests; the results return through
         * onRequestPermissionsResult.
         */
        const val STREAM_PERMISSION_REQUEST_CODE = 200
        const val REQUEST_CAMAER_PERMISSION_CODE = 100
    }
}
