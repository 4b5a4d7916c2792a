/*
 * Decides whether to show the Instagram login dialog in two situations. showInsTipsDialog runs its
 * check at most once per calendar day. It uses the file-level preRequestTime, which holds the last
 * checked date as a yyyyMMdd number. It shows the tip only when the bound-source JSON has exactly
 * one key, "25", and today is later than the stored reference for 25. showInsRefuseDialog shows
 * the refusal variant for the INS channel when source 25 is in the refuse list. Each returns true
 * only when it shows a dialog.
 */
@file:JvmName("InsLoginTips")

package unnamed

import android.app.Activity
import android.app.Dialog
import com.aig.ludoup.R
import com.ixdevex.ppthird.PP_SHARE_CHANNEL
import com.google.gson.JsonParser
import com.growingio.android.sdk.autoburry.VdsAgent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private var preRequestTime: Long = 0L

fun resetPreRequestTime() {
    preRequestTime = 0L
}

fun getPreRequestTime() = preRequestTime

fun setPreRequestTime(time: Long) {
    preRequestTime = time
}

fun showInsTipsDialog(activity: Activity): Boolean {
    try {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
        val currentTime = sdf.format(Date())

        // As a yyyyMMdd number, a later day always gives a larger value, so the equality and <=
        // checks below follow calendar order.
        var currentDate = currentTime.toLong()
        Logger.d("InsLoginDialog", "currentDate $currentDate preRequestTime $preRequestTime")
        if(preRequestTime == currentDate) {
            return false
        }


        val bindSource = UserSession.getBindSource()

        var needTips = false
        try {
            val request = JsonParser().parse(bindSource).asJsonObject
            // Tips are only needed when the single bound source is Instagram (id 25)
            if(request != null && request.size() == 1 && request.has("25")) {
                needTips = true
            }
            Logger.d("InsLoginDialog", "needTips $needTips bindSource $bindSource")
        } catch (e: Exception) {
            Logger.debug(e)
        }

        // Recorded even when no tip is needed or the JSON failed to parse, so the next call today
        // returns false at once unless the time is reset.
        preRequestTime = currentDate

        if(needTips) {
            if(currentDate <= UserSession.getRefTime(25)) {
                return false
            }

            val dialog: Dialog = InsLoginDialog(true, activity.getString(R.string.instagram), activity)
            dialog.show()
            VdsAgent.showDialog(dialog)

            // Stores the reference for source 25 after showing, so the check above suppresses the
            // tip until a later day.
            UserSession.setRefTime(25)
            return true
        }

    } catch (e: Exception) {
        Logger.debug(e)
    }

    return false
}

fun showInsRefuseDialog(activity: Activity, channel: PP_SHARE_CHANNEL): Boolean {
    if(channel == PP_SHARE_CHANNEL.INS) {
        val sourceRefuse = UserSession.getSourceRefuse()
        // The surrounding commas make only a whole entry 25 match, not ids such as 125 or 250.
        if(sourceRefuse.contains(",25,")) {
            val dialog: Dialog = InsLoginDialog(false, activity.getString(R.string.instagram), activity)
            dialog.show()
            VdsAgent.showDialog(dialog)
            return true
        }
    }

    return false
}
