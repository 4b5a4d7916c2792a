/*
 * Builds the popup animation for a PK level change from a PKLevelChange record. A rotating light
 * is added only when changeFlag is 0, and a color bar every time. Star bars follow, whose counts
 * and timing depend on whether the level stayed, rose or fell. On a level change the old level's
 * bar runs for 1 s from no delay, and the new level's bar starts after 1.6 s and runs 10 s. An
 * exception while building is logged, and drawables added before it stay.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.model.json.PKLevelChange

class PkLevelChangeProcessor(context: Context, val levelChange: PKLevelChange) : PopupTaskBase(context) {

    override fun playLevelChange() {
        super.playLevelChange()
        try {
            if (levelChange.changeFlag == 0) {
                addDrawable(RotatingLightDrawable(context))
            }
            addDrawable(ColorBarDrawable(context))
            // Same level: one bar on the old level picture moves from oldStar to newStar out of
            // newMaxStar over 10 s, whatever changeFlag says.
            if (levelChange.newLevel == levelChange.oldLevel) {
                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.oldLevelPic,
                        maxStars = levelChange.newMaxStar,
                        startStars = levelChange.oldStar,
                        endStars = levelChange.newStar,
                        delay = 0, duration = 10000L,
                        isFinalLevel = levelChange.newMaxStar < 0
                    )
                )
            } else if (levelChange.changeFlag == 0) { //升级
                // Rise: the old bar fills from oldStar to oldMaxStar, e.g. 2 of 5 up to 5, then
                // the new bar fills from 0 to newStar.
                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.oldLevelPic,
                        maxStars = levelChange.oldMaxStar,
                        startStars = levelChange.oldStar,
                        endStars = levelChange.oldMaxStar,
                        delay = 0,
                        duration = 1000L,
                        isFinalLevel = levelChange.oldMaxStar < 0
                    )
                )
                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.newLevelPic,
                        maxStars = levelChange.newMaxStar,
                        startStars = 0,
                        endStars = levelChange.newStar,
                        delay = 1600L,
                        duration = 10000L,
                        isFinalLevel = levelChange.newMaxStar < 0
                    )
                )
            } else {    // 降级
                // Fall: the old bar empties from oldStar to 0, then the new bar drops from
                // newMaxStar, e.g. 5, down to newStar.
                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.oldLevelPic,
                        maxStars = levelChange.oldMaxStar,
                        startStars = levelChange.oldStar,
                        endStars = 0,
                        delay = 0,
                        duration = 1000L,
                        isFinalLevel = levelChange.oldMaxStar < 0
                    )
                )

                addDrawable(
                    LevelStarDrawable(
                        context, levelChange.newLevelPic,
                        maxStars = levelChange.newMaxStar,
                        startStars = levelChange.newMaxStar,
                        endStars = levelChange.newStar,
                        delay = 1600L,
                        duration = 10000L,
                        isFinalLevel = levelChange.newMaxStar < 0
                    )
                )
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
