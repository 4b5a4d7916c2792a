/*
 * A seat view holder whose only change is using the game-specific avatar width dimension.
 */
package unnamed

import android.view.View
import com.aig.ludoup.R

class MultiVoiceGameHolder(manager: LiveManager, itemView: View, sg: ItemListener?) : MultiSeatViewHolder(manager, itemView, sg) {
    override val avatarWidthRes: Int
        get() = R.dimen.mulit_voice_avatar_game_width
}
