package unnamed;

import com.ixdevex.uplive.proto.MallGuardConfig;

/** The room's guard / fans-group configuration reply (MallGuardConfig) as the room panels show it. */
public class FansGroupResponse {
    private final MallGuardConfig.Response response;

    public FansGroupResponse(MallGuardConfig.Response response) {
        this.response = response;
    }

    public MallGuardConfig.Response getResponse() {
        return response;
    }
}
