package unnamed;

/** One bind-phone reward: its config id, the diamonds it gives and the grade it needs. */
public class ProfileUpdate {
    private long configId;
    private long diamond;
    private int userGrade;

    public long getConfigId() {
        return configId;
    }

    public void setConfigId(long configId) {
        this.configId = configId;
    }

    /** The reward's id as the reward list keeps it (Integer ids). */
    public int getRewardId() {
        return (int) configId;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getRewardCount() {
        return diamond;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public int getRequiredGrade() {
        return userGrade;
    }
}
