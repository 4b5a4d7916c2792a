package unnamed;

import com.ixdevex.uplive.proto.MallGuardConfig;

/** The guard configuration reply as the guardian page reads it. */
public class GuardianGroupInfo extends FansGroupResponse {
    public GuardianGroupInfo(MallGuardConfig.Response response) {
        super(response);
    }
}
