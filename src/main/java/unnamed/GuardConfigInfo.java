package unnamed;

import com.ixdevex.uplive.proto.MallGuardConfig;

/** The guard configuration reply as the live room's guard panel reads it. */
public class GuardConfigInfo extends FansGroupResponse {
    public GuardConfigInfo(MallGuardConfig.Response response) {
        super(response);
    }
}
