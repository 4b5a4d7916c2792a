/*
 * Hosts a game web screen inside a shared web-view fragment. onCreateView builds a
 * GameSharkManager, stores it in the inherited manager field, registers with EventBus and returns
 * the manager's view. H5SendEvent and H5KickOutEvent arrive on the main thread and are forwarded
 * to that manager as handler messages with codes 8082 and 8083. onDestroyView unregisters and
 * clears GiftCache, and back presses go to a GameWebFragment when the manager holds one.
 */
package com.ixdevex.uplive.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.game.gift.GiftCache
import com.ixdevex.uplive.webview.ComWebViewFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.H5KickOutEvent
import unnamed.H5SendEvent
import unnamed.Logger
import unnamed.StartTimeLogger

class GameSharkFragment : ComWebViewFragment() {

    companion object Factory {

        /**
         * Logs a startup-timing step on each call, then returns a new instance.
         */
        fun create(): GameSharkFragment {
            StartTimeLogger.logStep("new webview fragment")
            return GameSharkFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        manager = GameSharkManager(this, inflater, container)
        // The IfAbsent form guards against a second registration if the view is created again for
        // the same fragment instance.
        EventBusUtils.registerIfAbsent(this)
        return  manager?.dc?.view
    }

    override fun onDestroyView() {
        EventBusUtils.unregister(this)
        // GiftCache is a process-wide object, so its entries outlive this fragment unless cleared
        // here.
        GiftCache.clear()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: H5SendEvent?) {
        try {
            // Returns quietly if onCreateView has not yet set the manager or the event is null;
            // any exception is logged rather than passed back to EventBus.
            val handler = manager ?: return
            event ?: return

            // The event travels as the message object and is handled later on the manager's
            // looper, not inline.
            handler.sendMessage(handler.obtainMessage(8082, event))
        }catch (e: Exception){
            Logger.logException(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: H5KickOutEvent?) {
        try {
            val handler = manager ?: return
            event ?: return

            handler.sendMessage(handler.obtainMessage(8083, event))
        }catch (e: Exception){
            Logger.logException(e)
        }
    }

    override fun handleBackPressed(): Boolean {
        // A null from the safe-cast chain gives false.
        return if(manager?.dc is GameWebFragment) {
            (manager?.dc as? GameWebFragment)?.onBackPressed() ?: false
        }else{
            super.handleBackPressed()
        }
    }
}
