package unnamed

/** Loads the current user's recent game matches (the friends page's recent tab). */
interface SharkGameService {
    /** onData gets the matches (null when the reply failed); onError a network error. */
    fun fetchSharkGame(onData: Consumer<ItemListModel>, onError: Consumer<Any>)
}
