package com.ixdevex.uplive.utils.json

import com.google.gson.Gson
import java.lang.reflect.Type

/** JSON to objects and back (Gson); bad JSON gives null. */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = try { gson.fromJson(json, type) } catch (e: Exception) { null }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = try { gson.fromJson<T>(json, type) } catch (e: Exception) { null }
}
