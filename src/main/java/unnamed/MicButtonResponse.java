package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The reply to a mic button press (BaseLiveManager msg 4083, LiveRoomBase.onMicButtonResponse). */
public class MicButtonResponse extends ResponseBaseModel {
}
