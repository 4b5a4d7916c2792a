/*
 * Forwards game room events to a GameHolder that is created when attach succeeds. Until then, and
 * after release, every call does nothing because both fields are null.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.uplive.game.holder.GameHolder
import com.ixdevex.uplive.model.db.ProfileModel
import com.google.auto.service.AutoService

/**
 * Registers the class as a GameEventListener service, so instances come from service discovery
 * rather than direct construction.
 */
@AutoService(GameEventListener::class)
class GameHolderService : GameEventListener {
    private var holder: GameHolder? = null
    private var gameHost: LiveManager? = null

    override fun initViews() {
        // Needs attach to have run first, because the decor view is taken from the host's window.
        gameHost?.context?.window?.decorView?.let {
            holder?.initViews(it)
        }
    }

    override fun bindProfile(data: Any) {
        if (data is ProfileModel) {
            holder?.setProfile(data)
        }
    }

    override fun attach(ppGameManager: GameBaseContext) {
        // If the manager cannot be unwrapped, attach returns and leaves any earlier holder and
        // host in place.
        val controller = GameActivityBridge.unwrapManager(ppGameManager) ?: return
        gameHost = controller
        holder = GameHolder(controller)
    }


    override fun onRoomIdChanged(roomId: Long) {
        holder?.let { it.setRoomId(roomId) }
    }

    override fun onUserJoined(uid: Long) {
        holder?.let { it.onUserJoin(uid) }
    }

    override fun onUserLeft(uid: Long) {
        holder?.let { it.onUserLeave(uid) }
    }

    override fun release() {
        holder = null
        gameHost = null
    }
}
