package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;
import java.util.List;

/** The bind-phone reward page: the rewards on offer and the ids of those already taken. */
public class ProfileMessage extends ResponseBaseModel {
    private List<ProfileUpdate> rewardConfigs = new ArrayList<>();
    private List<Long> alreadyConfigIds = new ArrayList<>();

    public List<ProfileUpdate> getRewardConfigs() {
        return rewardConfigs;
    }

    public void setRewardConfigs(List<ProfileUpdate> rewardConfigs) {
        this.rewardConfigs = rewardConfigs;
    }

    public List<Long> getAlreadyConfigIds() {
        return alreadyConfigIds;
    }

    public void setAlreadyConfigIds(List<Long> alreadyConfigIds) {
        this.alreadyConfigIds = alreadyConfigIds;
    }
}
