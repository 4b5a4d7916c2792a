/*
 * Turns a fans-group task type and its target value into display text. It picks one string
 * resource per known type and formats the value into it. Null or unrecognised types give an empty
 * string. Watch-live values arrive in seconds and are shown in minutes, and chat tasks also get a
 * progress suffix built from the current chat count.
 */
package unnamed

import com.aig.ludoup.R
import com.ixdevex.uplive.common.AppGlobals
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo

/**
 * Pure utility for formatting FansGroup task text.
 *
 * Usage: GroupTaskTextFormatter.formatTaskText(type, value)
 */
object GroupTaskTextFormatter {
    fun formatTaskText(type: FansGroupTaskInfo.GroupTaskInfo.Type?, value: Int): String {
        val ctx = AppGlobals.appContext
        var resId = 0

        // A null type matches no branch and falls into else, so it ends up as the empty result.
        when (type) {
            FansGroupTaskInfo.GroupTaskInfo.Type.WATCH_LIVE -> {
                resId = R.string.task_watch_live_5min
            }
            FansGroupTaskInfo.GroupTaskInfo.Type.SEND_GIFT -> {
                resId = R.string.task_send_gift
            }
            FansGroupTaskInfo.GroupTaskInfo.Type.SEND_EXCLUSIVE_GIFT -> {
                resId = R.string.task_group_gift
            }
            FansGroupTaskInfo.GroupTaskInfo.Type.JOIN_LIVE_ROOM -> {
                resId = R.string.task_enter_room
            }
            FansGroupTaskInfo.GroupTaskInfo.Type.CHAT -> {
                resId = R.string.task_chat
            }
            FansGroupTaskInfo.GroupTaskInfo.Type.SEND_FIRST_GIFT -> {
                resId = R.string.task_first_gift
            }
            else -> {
                resId = 0
            }
        }

        // Returns before getString is called, because 0 is not a valid resource id.
        if (resId == 0) return ""

        // Watch time is given in seconds, the text shows minutes
        var formatValue: Int = value
        if (type == FansGroupTaskInfo.GroupTaskInfo.Type.WATCH_LIVE) {
            // Integer division truncates, so 300 gives 5, 359 gives 5 and 59 gives 0.
            formatValue = value / 60
        }

        // String.format uses the default locale, so digits follow the device locale.
        var taskText = String.format(ctx.getString(resId), formatValue)
        if (type == FansGroupTaskInfo.GroupTaskInfo.Type.CHAT) {
            // The total is the raw value, so a current count of 2 and a value of 5 gives "text
            // (2/5)".
            taskText = "$taskText (${com.ixdevex.uplive.main.fansgroup.task.FansGroupTaskHelper.currentChatCount()}/$value)"
        }
        return taskText
    }
}
