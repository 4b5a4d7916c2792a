/*
 * Adapts BaseNetConfig to the app: in production it applies the session's stored DNS when built,
 * and switching DNS changes the API domain and records it in the session.
 */
package unnamed

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.net.BaseNetConfig
import com.ixdevex.uplive.service.MainService

class DnsNetConfig : BaseNetConfig() {

    init {
        if (APIConfigs.environment == APIConfigs.Environment.PRODUCT) {
            BaseNetConfig.setDns(UserSession.getDNS())
        }
    }

    override fun isDebugEnv(): Boolean {
        return AppFlags.isDebug
    }

    override fun isLoginValid() = with(UserSession.isLoggedIn()) {
        this
    }

    override fun isDnsSwitched() = with(BaseNetConfig.isDnsChanged()) {
        this
    }

    override fun isServiceRunning() = with(MainService.running) {
        this
    }

    override fun switchDns(newDns: String) {
        APIConfigs.changeDomain(newDns)
        UserSession.setLastDns(newDns)
        Logger.d(BaseNetConfig.getLogTag(), "switchToNewDNS save dns = $newDns")
    }

    /**
     * Runs after the DNS setup above, as init blocks run in declaration order.
     */
    init {
        MainService.checkNetwork(AppConfig.application)
    }
}
