package com.ixdevex.game.model

/** Whether a game request succeeded (the reply's result code). */
enum class PPGameResponseState {
    SuccessState,
    FailState
}
