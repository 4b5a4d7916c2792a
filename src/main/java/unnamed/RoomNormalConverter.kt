/*
 * Builds a RoomMessage from a successful room query. It pairs the unpacked RoomNormalMGet.Response
 * with the roomId of the request that produced it. Any non-success code, wrong payload type or
 * parse failure returns null rather than a model carrying the code.
 */
package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.RoomNormalMGet
import com.google.protobuf.InvalidProtocolBufferException

class RoomNormalConverter(private val request: RoomNormalMGet.Request) : ResponseCallbacks.ResultParser<Any> {
    override fun parseResult(`object`: Any?): RoomMessage? {
        if (`object` is ResultResponse.Result) {
            val result: ResultResponse.Result = `object`
            if (ResultResponse.Code.SC_SUCCESS == result.getCode()) {
                try {
                    if (result.getData().`is`(RoomNormalMGet.Response::class.java)) {
                        val response: RoomNormalMGet.Response = result.getData().unpack(RoomNormalMGet.Response::class.java)
                        // The room id is taken from the request held by this converter, so each
                        // converter instance belongs to one request.
                        val v = RoomMessage(response, request.roomId)
                        // The code is set after construction; on this path it is always
                        // SC_SUCCESS.
                        v.code = result.getCode()
                        return v
                    }
                } catch (e: InvalidProtocolBufferException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }
}
