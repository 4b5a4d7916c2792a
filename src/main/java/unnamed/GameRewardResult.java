package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The reply to a multi-live game reward (BaseLiveManager msg 4142, LiveRoomBase.onGameRewardResponse). */
public class GameRewardResult extends ResponseBaseModel {
}
