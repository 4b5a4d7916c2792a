/*
 * Carries the mount-garage status reply: the base model's common response fields plus the decoded
 * garage-status protobuf response, which is set and read through one plain field.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallMountGarageStatus;

/** The state of the user's mount garage. */
public class MountGarageStatusResult extends ResponseBaseModel {
    private MallMountGarageStatus.Response response;

    public MallMountGarageStatus.Response getResponse() {
        return response;
    }

    public void setResponse(MallMountGarageStatus.Response response) {
        this.response = response;
    }
}
