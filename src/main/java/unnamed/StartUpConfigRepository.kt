package unnamed

import com.ixdevex.uplive.net.BaseCallback
import com.ixdevex.uplive.proto.ClientStartUpPushConfig

/** The start-up push configuration (local pushes shown after start). */
interface StartUpConfigRepository {
    fun getStartUpPushConfig(request: ClientStartUpPushConfig.Request, callback: BaseCallback<ClientStartUpPushConfig.Response>)
}
