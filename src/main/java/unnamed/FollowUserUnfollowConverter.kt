/*
 * Turns the server result of an unfollow request into a ResponseBaseModel carrying only the result
 * code. When the code is SC_SUCCESS, the unfollowed user is also removed from the session's friend
 * list. The loading indicator is dismissed first, whatever the outcome. Input that is not a
 * ResultResponse.Result, or any exception, yields null.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.FollowUserUnfollow
import com.ixdevex.uplive.proto.ResultResponse

class FollowUserUnfollowConverter(private val context: GameBaseContext, private val request: FollowUserUnfollow.Request) : ResponseCallbacks.ResultParser<Any> {
    override fun parseResult(`object`: Any?): Any? {
        try {
            // Dismissed before any checks so the indicator also goes away on null input and on the
            // exception path.
            context.dismissLoading()
            if (`object` != null) {
                if (`object` is ResultResponse.Result) {
                    val result: ResultResponse.Result = `object`
                    val response: ResponseBaseModel = ResponseBaseModel()
                    response.code = result.getCode()
                    if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        // The fuid comes from the request this converter was built with, because
                        // the reply carries no user id; failure codes leave the friend list
                        // unchanged.
                        UserSession.removeFriend(request.fuid)
                    }
                    return response
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
