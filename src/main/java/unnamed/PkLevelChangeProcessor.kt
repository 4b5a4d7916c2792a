package unnamed

import android.content.Context
import com.ixdevex.uplive.model.json.PKLevelChange

/**
 * Drawables share one 10000 ms timeline. Old-level stars end at 1000 and new-level stars start at
 * 1600, leaving a 600 ms gap.
 */
class PkLevelChangeProcessor(context: Context, val levelChange: PKLevelChange) : PopupTaskBase(context) {

    override fun playLevelChange() {
        super.playLevelChange()
        try {
            // changeFlag 0 is an upgrade, so only upgrades get the rotating light.
            if (levelChange.changeFlag == 0) {
                addDrawable(RotatingLightDrawable(context))
            }
            addDrawable(ColorBarDrawable(context))
            // At the same level, one badge moves from oldStar to newStar.
            if (levelChange.newLevel == levelChange.oldLevel) {
                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.oldLevelPic,
                        maxStar = levelChange.newMaxStar,
                        startStar = levelChange.oldStar,
                        endStar = levelChange.newStar,
                        startTime = 0, endTime = 10000L,
                        playSound = levelChange.newMaxStar < 0
                    )
                )
            } else if (levelChange.changeFlag == 0) { //升级
                // The old badge fills to oldMaxStar before the new badge counts up from zero.
                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.oldLevelPic,
                        maxStar = levelChange.oldMaxStar,
                        startStar = levelChange.oldStar,
                        endStar = levelChange.oldMaxStar,
                        startTime = 0,
                        endTime = 1000L,
                        playSound = levelChange.oldMaxStar < 0
                    )
                )
                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.newLevelPic,
                        maxStar = levelChange.newMaxStar,
                        startStar = 0,
                        endStar = levelChange.newStar,
                        startTime = 1600L,
                        endTime = 10000L,
                        playSound = levelChange.newMaxStar < 0
                    )
                )
            } else {    // 降级
                // The old badge drains to zero, then the new badge starts full and drops to
                // newStar.
                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.oldLevelPic,
                        maxStar = levelChange.oldMaxStar,
                        startStar = levelChange.oldStar,
                        endStar = 0,
                        startTime = 0,
                        endTime = 1000L,
                        playSound = levelChange.oldMaxStar < 0
                    )
                )

                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.newLevelPic,
                        maxStar = levelChange.newMaxStar,
                        startStar = levelChange.newMaxStar,
                        endStar = levelChange.newStar,
                        startTime = 1600L,
                        endTime = 10000L,
                        playSound = levelChange.newMaxStar < 0
                    )
                )
            }
        } catch (e: Exception) {
            // Drawables added before the failure stay, so a bad payload can show a partial popup.
            Logger.logException(e)
        }
    }
}
