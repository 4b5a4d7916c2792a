package unnamed

import android.app.Dialog
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType

/** The match / open-live service the H5 game page looks up (ServiceLocator): its match dialog and starting a match. */
interface MatchOrOpenLive {
    fun bind(manager: GameBaseContext)

    fun initialize()

    fun getMatchDialog(manager: GameBaseContext, mode: GameMode): Dialog?

    /** Starts matching in the given mode; onOpened runs once a live was opened for it. */
    fun startMatch(gaming: Boolean, mode: GameMode, source: PPGameMatchOrOpenLiveSourceType, onOpened: () -> Unit)
}
