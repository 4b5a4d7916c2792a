/*
 * Both hooks always return false and never intercept login or sign-up; the manager and callback
 * they receive are ignored.
 */
package unnamed

import com.ixdevex.uplive.init.login.ui.LoginChannelFactory

object LoginInterceptor {
    fun interceptLogin(manager: LiveManager, callback: LoginChannelFactory.Callback): Boolean {
        return false;
    }

    fun interceptSignUp(manager: LiveManager, callback: LoginChannelFactory.Callback): Boolean {
        return false;
    }
}
