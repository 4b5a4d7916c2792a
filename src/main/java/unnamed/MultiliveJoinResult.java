package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The result code of joining a multi-live room (7049). */
public class MultiliveJoinResult extends ResponseBaseModel {
}
