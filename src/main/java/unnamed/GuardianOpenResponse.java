package unnamed;

import com.ixdevex.uplive.proto.MallGuardConfig;

/** The guard configuration reply as the guardian opening page reads it. */
public class GuardianOpenResponse extends FansGroupResponse {
    public GuardianOpenResponse(MallGuardConfig.Response response) {
        super(response);
    }
}
