package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/**
 * One page of the family ranking: the families and the time left in the ranking period.
 */
public class FamilyRankListModel extends ResponseBaseModel {
    public int secondsLeft;
    public String timeZoneTip;
    public List<FamilyHostModel> topHostInfoList;
}
