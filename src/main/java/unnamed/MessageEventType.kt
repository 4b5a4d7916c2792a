package unnamed

/** Messages a chat list row sends to its presenter (the what of the manager message). */
enum class MessageEventType(private val code: Int) {
    /** Delete the row's conversation (msg.obj is the row's item). */
    DELETE(102);

    fun code(): Int = code
}
