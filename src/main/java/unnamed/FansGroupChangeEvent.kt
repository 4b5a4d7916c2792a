package unnamed

/** Posted when the user joined or left a fans group; data is the changed group. */
class FansGroupChangeEvent(var data: Any? = null)
