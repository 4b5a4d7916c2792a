package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * Reply of a family invite-detail request: when the invitation was made.
 */
public class FamilyApplyModel extends ResponseBaseModel {
    public long applyTime;
}
