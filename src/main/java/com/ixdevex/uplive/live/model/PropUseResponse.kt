/*
 * Holds the grid item and the server response of a prop-use call.
 */
package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.PackPropUse
import unnamed.Logger

class PropUseResponse(): ResponseBaseModel() {
    var gridModel: PackProGridModel? = null

    lateinit var response: PackPropUse.Response

    override fun toString(): String {
        // Reading the lateinit response before it is set throws; the exception is caught, so
        // toString falls back to the base version.
        try {
            return "gridModel " +gridModel+ " response "+ response
        }catch ( e :Exception){
            e.printStackTrace()
            Logger.log(e.message)
            return super.toString()
        }
    }
}
