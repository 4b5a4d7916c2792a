package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * The debug proxy's handler over the stream SDK manager (StreamSdkManager.createSteamSdkManager, debug config
 * on): logs each interface call by name and passes it on to the real manager, handing back its result or
 * its own exception.
 */
class StreamSdkInvocationHandler(private val target: Any) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        Logger.d("StreamSdkManager", "invoke ${method.name}")
        return try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
