package unnamed;

import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/**
 * One page of a family's contribution ranking: the members and the time left in the period.
 */
public class ContributeRankModel extends ResponseBaseModel {
    public int secondsLeft;
    public String timeZoneTip;
    public List<FamilyMemberModel> memberInfos;
}
