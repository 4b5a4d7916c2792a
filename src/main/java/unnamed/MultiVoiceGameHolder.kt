package unnamed

import android.view.View
import com.aig.ludoup.R

class MultiVoiceGameHolder(manager: LiveManager, itemView: View, sg: ItemListener?) : BaseAvatarHolder(manager, itemView, sg) {
    /**
     * This is a dimension resource id, not a pixel width.
     */
    override val avatarGameWidth: Int
        get() = R.dimen.mulit_voice_avatar_game_width
}
