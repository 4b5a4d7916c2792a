/*
 * Converts the server result of an anchor-disabled query into an AnchorDisabledModel. The result
 * code is always copied. Payload fields are filled only when the code is SC_SUCCESS and the packed
 * data really is a RoomAnchorDisabledGet.Response. A failure code therefore returns a model with
 * only its code set, while non-Result input or an unpack error returns null.
 */
package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.RoomAnchorDisabledGet
import com.google.protobuf.InvalidProtocolBufferException

class RoomAnchorDisabledConverter : ResponseCallbacks.ResultParser<Any> {
    override fun parseResult(`object`: Any?): AnchorDisabledModel? {
        try {
            if (`object` != null) {
                if (`object` is ResultResponse.Result) {
                    val result: ResultResponse.Result = `object`
                    val anchorDisabledModel = AnchorDisabledModel()
                    anchorDisabledModel.code = (result.getCode())
                    if (ResultResponse.Code.SC_SUCCESS === result.getCode()) {
                        // Checking the packed type first means an unexpected payload leaves the
                        // fields at their defaults instead of failing the unpack.
                        if (result.getData().`is`(RoomAnchorDisabledGet.Response::class.java)) {
                            // Malformed bytes make unpack throw InvalidProtocolBufferException,
                            // which drops the whole model, code included, and returns null.
                            val response: RoomAnchorDisabledGet.Response = result.getData().unpack(RoomAnchorDisabledGet.Response::class.java)
                            anchorDisabledModel.peoples = (response.getPeoples())
                            anchorDisabledModel.endTime = (response.getMoneyTotal())
                            anchorDisabledModel.startTime = (response.getLiveTimes())
                            anchorDisabledModel.duration = (response.getLikeNum())
                            anchorDisabledModel.message = (response.getDisabledDesc())
                            anchorDisabledModel.status = (response.getStatus())
                        }
                    }
                    return anchorDisabledModel
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }
}
