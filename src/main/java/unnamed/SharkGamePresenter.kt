/*
 * Requests shark game items from SharkGameServiceImpl and reports the outcome through
 * MessageSender. It sends SHARK_GAME_SUCCESS with the item list, or SHARK_GAME_ERROR for a service
 * error, a null model or empty items.
 */
package unnamed

class SharkGamePresenter(manager: LiveManager) : MessageSender(manager) {

    companion object SharkGameConstants {
        const val SHARK_GAME_REQUEST = 9001
        const val SHARK_GAME_SUCCESS = 9002
        const val SHARK_GAME_ERROR = 9003
    }

    private var gameService: SharkGameService? = null

    init {
        this.gameService = SharkGameServiceImpl(manager.context)
    }

    private fun onSharkGameResponse(model: ItemListModel?) {
        // A model whose items list is empty counts as an error, the same as a null model.
        if (model == null || !CollectionUtils2.isNotEmpty(model.items)) {
            sendWhat(SHARK_GAME_ERROR)
        } else {
            sendWhatObj(SHARK_GAME_SUCCESS, model.items)
        }
    }

    private fun onSharkGameError(e: Any?) {
        sendWhat(SHARK_GAME_ERROR)
    }

    fun requestSharkGame() {
        gameService?.fetchSharkGame(Consumer<ItemListModel> { model -> onSharkGameResponse(model) },
            Consumer<Any> { e -> onSharkGameError(e) })
    }
}
