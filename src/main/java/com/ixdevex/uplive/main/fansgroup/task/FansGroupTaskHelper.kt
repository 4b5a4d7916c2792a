package com.ixdevex.uplive.main.fansgroup.task

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Progress of the fan-group chat task: the chat messages the user has sent today. The count starts
 * again at 0 on a new day (local date).
 */
object FansGroupTaskHelper {

    private var day: String = ""
    private var chatCount = 0

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** One more chat message sent today. */
    @JvmStatic
    @Synchronized
    fun addChatCount() {
        val now = today()
        if (now != day) {
            day = now
            chatCount = 0
        }
        chatCount++
    }

    /** Chat messages sent today (0 on a day without any). */
    @JvmStatic
    @Synchronized
    fun currentChatCount(): Int = if (today() == day) chatCount else 0
}
