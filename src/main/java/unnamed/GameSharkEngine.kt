package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The game hall's engine, kept in the shared game model (by class) for the protocol processors:
 * it is bound to the game page's manager and follows its screen's lifecycle, releasing itself
 * when the screen is destroyed.
 */
class GameSharkEngine(manager: LiveManager) : HandlerComponent(manager), DefaultLifecycleObserver {
    var destroyed = false
        private set

    override fun onDestroy(owner: LifecycleOwner) {
        destroyed = true
        owner.lifecycle.removeObserver(this)
    }
}
