package com.ixdevex.uplive.live.gpt

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.ixdevex.uplive.utils.download.CacheManager
import unnamed.ContextProvider
import unnamed.Logger
import java.io.File

/**
 * Files of the AI host: the cache of reply audio and lip-sync frames (cachePath), the background
 * tracks (getGptPath()), and the lip-sync frames themselves. A frame is one JSON object of blend
 * shape weights; a frames file is a JSON array of them.
 */
object LiveGptUtils {

    private const val TAG = "LiveGptUtils"

    @JvmStatic
    val cachePath: String
        get() = ContextProvider.getContext().cacheDir.absolutePath + "/live_gpt/"

    @JvmStatic
    fun getGptPath(): String = ContextProvider.getContext().filesDir.absolutePath + "/live_gpt_bg/"

    /** Mouth-only frames that open and close the jaw, looped over a reply that has no frames of its own. */
    @get:JvmName("defaultBsValue")
    val defaultBs: MutableList<String> by lazy {
        (0 until 10).map { i ->
            val open = if (i < 5) i / 5f else (10 - i) / 5f
            "{\"jawOpen\":$open,\"mouthClose\":${1 - open}}"
        }.toMutableList()
    }

    fun getDefaultBs(): MutableList<String> = ArrayList(defaultBs)

    fun checkCacheDir() {
        File(cachePath).mkdirs()
    }

    fun checkGptDir() {
        File(getGptPath()).mkdirs()
    }

    fun saveFile(bytes: ByteArray, file: File) {
        try {
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun parseBs(file: File): MutableList<String>? {
        return try {
            parseBs(file.readText())
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    /** The frames of a JSON array, each as its JSON text; null when the content is no array. */
    fun parseBs(content: String?): MutableList<String>? {
        if (content.isNullOrEmpty()) return null
        return try {
            val array: JsonArray = JsonParser.parseString(content).asJsonArray
            array.map { it.toString() }.toMutableList()
        } catch (e: Exception) {
            Logger.d(TAG, "parseBs not a frame array: ${e.message}")
            null
        }
    }

    /** Deletes the cached files of a reply. */
    fun delGpt(model: LiveGptModel) {
        listOf(model.audioUrl, model.bsUrl, model.resourceUrl).forEach { url ->
            if (!url.isNullOrEmpty()) {
                File(cachePath + CacheManager.url2FileName(url)).delete()
            }
        }
        model.audioPath?.let { if (it.startsWith(cachePath)) File(it).delete() }
    }
}
