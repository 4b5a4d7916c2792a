/*
 * Counts uploads per UTC day in SharedPreferences. On each upload, it zips every regular file in
 * files/log in memory and posts the zip as a multipart form on a background task. The day's
 * counter is raised before the work runs, so a failed upload still uses up one of that day's
 * tries.
 */
package com.ixdevex.uplive.net

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.model.user.UploadLogParams
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import unnamed.UserSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Sends the app's log files (files/log) to the log server as one zip, at most MAX_PER_DAY times
 * a day.
 */
object UploadLogManager {
    private const val MAX_PER_DAY = 3
    private const val PREFS = "upload_log"

    @JvmStatic
    fun getLogTag() = "UploadLog"

    /**
     * Whole days since the epoch in UTC, so the count rolls over at UTC midnight, not local
     * midnight. For example, 86,400,000 ms is day 1.
     */
    private fun today() = System.currentTimeMillis() / (24 * 3600 * 1000L)

    private fun prefs() = AppConfig.appContext.getSharedPreferences(PREFS, 0)

    /** Fewer than MAX_PER_DAY uploads today. */
    fun canUpload(): Boolean {
        val p = prefs()
        // A stored day other than today means the count is stale, so uploading is allowed whatever
        // the count is.
        return p.getLong("day", -1) != today() || p.getInt("count", 0) < MAX_PER_DAY
    }

    /**
     * Does not call canUpload itself, so callers must check it first for the daily limit to hold.
     */
    fun upload(params: UploadLogParams) {
        val p = prefs()
        // Example: a stored day of 19000 with count 2 on day 19000 stores 3. A stored day of 18999
        // restarts the count at 0 and stores 1.
        val count = if (p.getLong("day", -1) == today()) p.getInt("count", 0) else 0
        p.edit().putLong("day", today()).putInt("count", count + 1).apply()
        TaskScheduler.getInstance().execute {
            try {
                val zip = ByteArrayOutputStream()
                // use closes the stream, which writes the zip's central directory, so toByteArray
                // must come after this block. A missing folder gives a zip with no entries.
                ZipOutputStream(zip).use { out ->
                    File(AppConfig.appContext.filesDir, "log").listFiles()?.filter { it.isFile }?.forEach {
                        out.putNextEntry(ZipEntry(it.name))
                        out.write(it.readBytes())
                        out.closeEntry()
                    }
                }
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("uid", UserSession.getUserId().toString())
                    .addFormDataPart("type", params.type.name)
                    .addFormDataPart("note", params.note ?: "")
                    .addFormDataPart("file", "log.zip", RequestBody.create(MediaType.parse("application/zip"), zip.toByteArray()))
                    .build()
                // A new OkHttpClient is built per upload, so none of the app's interceptors apply.
                // execute blocks this background thread, and close releases the response.
                OkHttpClient().newCall(Request.Builder().url(APIConfigs.logReceiveUrl()).post(body).build()).execute().close()
            } catch (e: Exception) {
                com.ixdevex.uplive.utils.CrashReport.report(e)
            }
        }
    }
}
