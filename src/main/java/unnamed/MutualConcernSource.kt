package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks

/** Loads the friends (mutual follows) a game invite can go to; the listener gets null on failure or when there are none. */
interface MutualConcernSource {
    fun loadMutualConcerns(pageNum: Int, gameId: String, type: Int, listener: ResponseCallbacks.DataCallback<List<ConcernFriend>?>)
}
