package com.ixdevex.uplive.utils.i18n

import com.ixdevex.uplive.common.CommonFlags
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Dates and numbers written for the app language. */
object PPI18nUtils {
    class I18nApi {
        /** "Mar 5, 2024" style (a time in ms, or in s when below 10^12). */
        fun getYearAbbrMonthDay(time: Long): String =
            DateFormat.getDateInstance(DateFormat.MEDIUM, CommonFlags.getLocale()).format(Date(toMillis(time)))

        /** A chat list time: the clock time today, the month and day this year, else the date. */
        fun createIMTimeString(time: Long): String {
            val date = Date(toMillis(time))
            val now = Calendar.getInstance()
            val then = Calendar.getInstance().apply { this.time = date }
            val pattern = when {
                now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd"
                now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM-dd"
                else -> "HH:mm"
            }
            return SimpleDateFormat(pattern, CommonFlags.getLocale()).format(date)
        }

        /** Grouped digits (1,234,567) for the app language. */
        fun numberSeparatorFormat(number: Number?, fallback: String?): String =
            number?.let { NumberFormat.getIntegerInstance(CommonFlags.getLocale()).format(it) } ?: (fallback ?: "")

        private fun toMillis(time: Long) = if (time < 1_000_000_000_000L) time * 1000 else time
    }

    private val api = I18nApi()

    @JvmStatic
    fun getI18nApi() = api
}
