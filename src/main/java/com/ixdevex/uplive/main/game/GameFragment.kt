/*
 * Hosts a game screen whose view and logic live in a GameManager created in onCreateView. Resume,
 * hidden changes and visible-hint changes all go through one visibility check, which passes
 * onResume to the manager only while the fragment is not hidden and is hinted visible. The event
 * bus subscription runs from onActivityCreated to onDestroy, and both events and refresh requests
 * go to the manager's dc, cast to GameDC.
 */
package com.ixdevex.uplive.main.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.GameEvent
import unnamed.GameManager

class GameFragment : BaseUpFragment() {

    /**
     * Stays true until the first visible dispatch that finds a manager.
     */
    private var isFirst = true

    companion object {
        fun createInstance(): GameFragment {
            return GameFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = GameManager(this, inflater, container)
        return manager?.dc?.view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBusUtils.registerIfAbsent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        dispatchVisibleState()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchVisibleState()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchVisibleState()
    }

    override fun isFragmentVisible(): Boolean {
        return !isHidden && userVisibleHint
    }

    /**
     * Three callbacks reach this method, so the manager's onResume may run several times in one
     * visible period.
     */
    private fun dispatchVisibleState() {
        if (!isFragmentVisible()) {
            return
        }
        val gameManager = manager ?: return
        if (isFirst) {
            isFirst = false
            // Sent only once, the first time the fragment becomes visible
            gameManager.sendEmptyMessage(102)
        }
        gameManager.onResume()
    }

    fun refreshData(needRefresh: Boolean) {
        val gameManager = manager ?: return
        val dc = gameManager.dc ?: return
        (dc as GameDC).scrollToTop(needRefresh)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameEvent?) {
        val gameManager = manager ?: return
        val dc = gameManager.dc ?: return
        // Null events and events without a payload are dropped.
        val payload = event?.payload ?: return
        (dc as GameDC).handleGameEvent(payload)
    }
}
