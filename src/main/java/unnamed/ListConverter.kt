package unnamed

/** List casts for message payloads. */
object ListConverter {
    /** The message object as a list (an empty list when it is none). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> toList(obj: Any?): MutableList<T> = (obj as? List<T>)?.toMutableList() ?: mutableListOf()

    @JvmStatic
    fun <T> toMutable(list: List<T>?): MutableList<T> = list?.toMutableList() ?: mutableListOf()
}
