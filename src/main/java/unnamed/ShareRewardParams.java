/*
 * Holder pairing one share-reward request with its reward list. The fields are public and the
 * setters store the given references, so later changes a caller makes to the list show through
 * here.
 */
package unnamed;

import com.ixdevex.uplive.proto.UserShareReward;

import java.util.List;

/**
 * 分享奖励参数。
 */
public class ShareRewardParams {
    public UserShareReward.Request request;
    public List<UserShareReward.Reward> rewards;

    public ShareRewardParams() {
    }

    public UserShareReward.Request getRequest() {
        return request;
    }

    public List<UserShareReward.Reward> getRewards() {
        return rewards;
    }

    public void setRequest(UserShareReward.Request request) {
        this.request = request;
    }

    public void setRewards(List<UserShareReward.Reward> rewards) {
        this.rewards = rewards;
    }

}
