package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The room's reply to an answer the user submitted (BaseLiveManager msg 2029, LiveRoomBase.onAnswerResponse). */
public class AnswerResponse extends ResponseBaseModel {
}
