/*
 * Callback that receives an AGConnect auth TokenSnapshot when a token arrives.
 */
package unnamed;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public interface TokenListener {

    void onTokenReceived(TokenSnapshot snapshot);
}
