package unnamed;


public class FirstRechargeDialogData {
    public Object broadcasts;
    public Object rewardList;

    public void setBroadcasts(Object value) {
        this.broadcasts = value;
    }

    public void setRewardList(Object value) {
        this.rewardList = value;
    }
}
