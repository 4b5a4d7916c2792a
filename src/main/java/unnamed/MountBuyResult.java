/*
 * Carries the mount purchase reply beside the base response fields; the reply stays null until
 * setResponse runs.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallMountBuy;

/** The answer to a mount purchase. */
public class MountBuyResult extends ResponseBaseModel {
    private MallMountBuy.Response response;

    public MallMountBuy.Response getResponse() {
        return response;
    }

    public void setResponse(MallMountBuy.Response response) {
        this.response = response;
    }
}
