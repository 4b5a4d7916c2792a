package unnamed

import com.ixdevex.uplive.profile.engine.NickEditEngine

/** The profile engine (requestProfile -> 10015, follow/unFollow) under the name the home and friend pages use: one class, NickEditEngine. */
typealias GameEngine = NickEditEngine
