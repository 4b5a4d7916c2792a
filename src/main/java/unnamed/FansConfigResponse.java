package unnamed;

import com.ixdevex.uplive.proto.MallFansSubConfig;

/** The fans-group subscription configuration of an anchor (MallFansSubConfig) with the anchor's uid and name. */
public class FansConfigResponse {
    private final MallFansSubConfig.Response config;
    private final long uid;
    private final String userName;

    public FansConfigResponse(MallFansSubConfig.Response config, long uid, String userName) {
        this.config = config;
        this.uid = uid;
        this.userName = userName;
    }

    public MallFansSubConfig.Response getConfig() {
        return config;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}
