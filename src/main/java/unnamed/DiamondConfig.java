package unnamed;

import com.ixdevex.uplive.proto.MallFansSubConfig;

/** The fans-group subscription configuration fetched for one fans group (the group's id beside it). */
public class DiamondConfig extends FansConfigResponse {
    public long groupId;

    public DiamondConfig(long groupId, MallFansSubConfig.Response config) {
        super(config, 0, null);
        this.groupId = groupId;
    }
}
