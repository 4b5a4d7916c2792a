package unnamed

/** Posts an event on the app's event bus (EventBusUtils). */
object i71 {
    @JvmStatic
    fun a(event: Any?) {
        if (event != null) EventBusUtils.post(event)
    }
}
