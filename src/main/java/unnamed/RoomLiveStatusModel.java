/*
 * Response model carrying one room's live status from the RoomLiveStatusGet proto; the status
 * stays null until set.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.RoomLiveStatusGet;

/**
 * 房间直播状态model
 */
public class RoomLiveStatusModel extends ResponseBaseModel {

    private RoomLiveStatusGet.Status liveStatus;

    public RoomLiveStatusGet.Status getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(RoomLiveStatusGet.Status liveStatus) {
        this.liveStatus = liveStatus;
    }

}
