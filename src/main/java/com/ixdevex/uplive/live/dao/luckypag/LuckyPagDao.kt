/*
 * Declares the six backend calls of the lucky-bag game: config, start, info, join-user, winner and
 * end. Each takes a request and reports its outcome to a response listener or an error callback.
 * Config, info and start hand back local bean types, while end, join-user and winner hand back the
 * response types of their requests.
 */
package com.ixdevex.uplive.live.dao.luckypag

import com.ixdevex.uplive.live.model.json.GameLuckyBagConfigBean
import com.ixdevex.uplive.live.model.json.GameLuckyBagInfoBean
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.game.GameLuckyBagConfig
import com.ixdevex.uplive.proto.game.GameLuckyBagEnd
import com.ixdevex.uplive.proto.game.GameLuckyBagInfo
import com.ixdevex.uplive.proto.game.GameLuckyBagJoinUser
import com.ixdevex.uplive.proto.game.GameLuckyBagStart
import com.ixdevex.uplive.proto.game.GameLuckyBagWinner

/** Backend calls of the lucky bag. */
interface LuckyPagDao {
    fun gameLuckyBagConfig( request: GameLuckyBagConfig.Request, listener: NetCallbacks.ResponseListener<GameLuckyBagConfigBean>, errorListener: NetCallbacks.ErrorCallback )
    fun gameLuckyBagEnd( request: GameLuckyBagEnd.Request, listener: NetCallbacks.ResponseListener<GameLuckyBagEnd.Response>, errorListener: NetCallbacks.ErrorCallback )
    fun gameLuckyBagInfo( request: GameLuckyBagInfo.Request, listener: NetCallbacks.ResponseListener<GameLuckyBagInfoBean>, errorListener: NetCallbacks.ErrorCallback )
    /**
     * The listener here must accept a null response.
     */
    fun gameLuckyBagJoinUser( request: GameLuckyBagJoinUser.Request, listener: NetCallbacks.ResponseListener<GameLuckyBagJoinUser.Response?>, errorListener: NetCallbacks.ErrorCallback )
    /**
     * The total price is passed beside the request, and the result has the same bean type as
     * gameLuckyBagInfo.
     */
    fun gameLuckyBagStart( totalPrice: Int, request: GameLuckyBagStart.Request, listener: NetCallbacks.ResponseListener<GameLuckyBagInfoBean>, errorListener: NetCallbacks.ErrorCallback )
    /**
     * This listener must also accept a null response.
     */
    fun gameLuckyBagWinner( request: GameLuckyBagWinner.Request, listener: NetCallbacks.ResponseListener<GameLuckyBagWinner.Response?>, errorListener: NetCallbacks.ErrorCallback )
}
