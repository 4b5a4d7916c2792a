/*
 * Sends the mall consumption-limit and SMS verification requests through HttpClientHelper, each
 * built as a protobuf request and paired with a URL from APIConfigs and a ResultParser. The parser
 * lambda turns the generic ResultResponse.Result into the model that the caller's DataCallback
 * receives, and the four private parse methods do that conversion. The only state is the Context
 * handed to every sendMessage call. Validating the password, setting the limit, querying it and
 * sending an SMS code are independent calls with no required order.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.MallConsumptionLimit
import com.ixdevex.uplive.proto.MallConsumptionLimitQuery
import com.ixdevex.uplive.proto.MallConsumptionLimitValidate
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.SmsVerifyCode

/**
 * Consumption limit API implementation.
 */
class ConsumptionLimitApi(private var context: Context) : ConsumptionLimitService {

    /**
     * Sends the password to the validate endpoint, and parseValidateResponse turns the reply into
     * a ConsumptionLimitValidateResult carrying the server code and, when the payload unpacks, its
     * message code.
     */
    override fun validatePassword(
        pwd: String,
        listener: ResponseCallbacks.DataCallback<ConsumptionLimitValidateResult>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        val request = MallConsumptionLimitValidate.Request.newBuilder()
            .setPwd(pwd)
            .build()
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallPwdValidateUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseValidateResponse(result) }, listener, errorListener)
    }

    /**
     * type goes unchanged into setIsAdd and personHome into setIsPersonHome; only the result code
     * comes back, through parseBaseResponse.
     */
    override fun setConsumptionLimit(
        pwd: String,
        type: Int,
        personHome: Boolean,
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        val request = MallConsumptionLimit.Request.newBuilder()
            .setPwd(pwd)
            .setIsAdd(type)
            .setIsPersonHome(personHome)
            .build()
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallConsumptionLimitUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseBaseResponse(result) }, listener, errorListener)
    }

    /**
     * The request has no fields, and null is passed where the other methods pass an error
     * callback.
     */
    override fun queryConsumptionLimit(listener: ResponseCallbacks.DataCallback<ConsumptionLimitQueryResult>) {
        val request = MallConsumptionLimitQuery.Request.newBuilder().build()
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallPwdQueryLimitUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseLimitQuery(result) }, listener, null)
    }

    /**
     * The caller builds the SmsVerifyCode request itself; the reply is reduced to its code by
     * parseCodeResponse.
     */
    override fun sendSmsCode(
        request: SmsVerifyCode.Request,
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.smsVerifyCodeUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseCodeResponse(result) }, listener, errorListener)
    }

    private fun parseValidateResponse(result: ResultResponse.Result?): Any? {
        if (null == result) return null
        try {
            val response = ConsumptionLimitValidateResult()
            // The code is set before unpacking so that a reply whose payload cannot be read still
            // reports the server code.
            response.code = result.code
            // Protobuf's Any.unpack throws when the packed message is of another type; that
            // exception is caught below and the method returns null.
            val protoResponse = result.data.unpack(MallConsumptionLimitValidate.Response::class.java)
            if (null == protoResponse) return response

            response.setMsgCode(protoResponse.msgCode)
            return response
        } catch (exception: Exception) {
            Logger.logException(exception)
        }

        // a failed parse yields null
        return null
    }

    /**
     * Keeps only the result code; the data payload is never read.
     */
    private fun parseBaseResponse(result: ResultResponse.Result?): Any? {
        if (null == result) return null
        try {
            val responseModel = ResponseBaseModel()
            responseModel.setCode(result.code)
            return responseModel
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Unlike the other parsers, this one takes a non-null result and rejects a failed or
     * payload-less reply before unpacking.
     */
    private fun parseLimitQuery(result: ResultResponse.Result): Any? {
        try {
            // For example, a SC_SUCCESS result with no data returns null here, as does any
            // non-success code.
            if (result.code != ResultResponse.Code.SC_SUCCESS || !result.hasData()) return null
            // Checking the packed type first means unpack below is only reached with a matching
            // payload.
            if (!result.data.`is`(MallConsumptionLimitQuery.Response::class.java)) return null
            val response = result.data.unpack(MallConsumptionLimitQuery.Response::class.java)
            val queryResult = ConsumptionLimitQueryResult()
            if (response != null) {
                queryResult.setIsSetPwd(response.isSetPwd)
                // An empty pwd is not copied, so queryResult keeps whatever pwd it holds by
                // default.
                if (!TextUtils.isEmpty(response.pwd)) {
                    queryResult.setPwd(response.pwd)
                }
            }
            return queryResult
        } catch (exception: Exception) {
            Logger.logException(exception)
        }

        // a failed parse yields Unit rather than null
        return Unit
    }

    /**
     * Same conversion as parseBaseResponse, applied to the SMS code reply.
     */
    private fun parseCodeResponse(result: ResultResponse.Result?): Any? {
        if (null == result) return null
        try {
            val responseModel = ResponseBaseModel()
            responseModel.setCode(result.code)
            return responseModel
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
