/*
 * Holds a first-recharge reward's amount, name, type and url as untyped fields set through
 * setters. FirstRechargeDialogData keeps a list of these in rewardList.
 */
package unnamed;


public class FirstRechargeRewardItem {
    public Object rewardAmount;
    public Object rewardName;
    public Object rewardType;
    public Object rewardUrl;

    public void setRewardAmount(Object value) {
        this.rewardAmount = value;
    }

    public void setRewardName(Object value) {
        this.rewardName = value;
    }

    public void setRewardType(Object value) {
        this.rewardType = value;
    }

    public void setRewardUrl(Object value) {
        this.rewardUrl = value;
    }
}
