/*
 * Declares the bean activity's server calls. Loading the level config, buying a level's privilege
 * and receiving a level report results through a DataCallback, and the last two also report
 * through an ErrorCallback. fetchKgSwitch takes no callback.
 */
package unnamed;

import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse;
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel;
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse;
import com.ixdevex.uplive.net.ResponseCallbacks;

public interface ActivityBeanApi {
    void loadBeanLevelConfig(ResponseCallbacks.DataCallback<ActivityBeanConfigModel> listener);

    void buyPrivilege(int level, ResponseCallbacks.DataCallback<ActivityBeanBuyPrivilegeResponse> listener, ResponseCallbacks.ErrorCallback errorListener);

    void receiveLevel(int level, ResponseCallbacks.DataCallback<ActivityBeanReceiveResponse> listener, ResponseCallbacks.ErrorCallback errorListener);

    void fetchKgSwitch();
}
