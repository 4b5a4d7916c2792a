package com.ixdevex.uplive.utils.json

/** JSON parsing plus the text helpers of the country lists. */
object JsonUtil {
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = JsonUtils.fromJson(json, type)

    /** A single letter A-Z (an index section). */
    @JvmStatic
    fun isLetter(text: String?): Boolean = text != null && text.matches(Regex("[A-Za-z]"))

    /** The items whose text (toString, e.g. a country name) contains the query, ignoring case. */
    @JvmStatic
    fun search(query: String?, items: List<*>?): List<*> {
        if (items == null) return emptyList<Any>()
        if (query.isNullOrBlank()) return items
        return items.filter { it?.toString()?.contains(query.trim(), ignoreCase = true) == true }
    }
}
