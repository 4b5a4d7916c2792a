package unnamed

/** The follow request (uid, type, name) under the name the game and room holders use. */
typealias FollowRequestParams = com.ixdevex.uplive.live.model.FollowRequest
