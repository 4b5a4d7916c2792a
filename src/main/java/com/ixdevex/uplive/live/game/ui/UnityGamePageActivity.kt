/*
 * Hosts the game page by supplying a new UnityGamePageFragment as this activity's fragment.
 */
package com.ixdevex.uplive.live.game.ui

import com.ixdevex.uplive.base.BaseSimpleActivity

class UnityGamePageActivity : BaseSimpleActivity<UnityGamePageFragment>() {

    override fun instantiateFragment(): UnityGamePageFragment = UnityGamePageFragment()
}
