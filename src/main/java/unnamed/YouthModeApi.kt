package unnamed

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.json.YouthVideoModel
import com.ixdevex.uplive.net.ResponseCallbacks

/** Youth-mode requests: enter and leave it with the guardian password, check or reset that password, its video list. */
interface YouthModeApi {
    fun exitYouthMode(password: String, listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>)

    fun resetYouthPassword(oldPassword: String, newPassword: String, listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>)

    fun startYouthMode(password: String, listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>)

    fun fetchYouthVideos(listener: ResponseCallbacks.DataCallback<MutableList<YouthVideoModel>?>)

    fun checkYouthPassword(password: String, listener: ResponseCallbacks.DataCallback<ResponseBaseModel?>)
}
