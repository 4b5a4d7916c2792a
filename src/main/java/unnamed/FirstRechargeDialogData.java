package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/** Reply of the first-recharge dialog: result code, the broadcast lines and the rewards. */
public class FirstRechargeDialogData extends ResponseBaseModel {
    public List<String> broadcasts;
    public List<FirstRechargeRewardItem> rewardList;

    public void setBroadcasts(List<String> value) {
        this.broadcasts = value;
    }

    public void setRewardList(List<FirstRechargeRewardItem> value) {
        this.rewardList = value;
    }
}
