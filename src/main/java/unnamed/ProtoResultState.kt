package unnamed

/** Outcome of a game-protocol request that gave no data: it failed (a) or came back empty (b). */
sealed class ProtoResultState {
    object Failure : ProtoResultState()

    object Empty : ProtoResultState()
}
