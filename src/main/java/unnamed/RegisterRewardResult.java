package unnamed;

/**
 * The game hall's register reward (ActivitySharkRegisterReward reply, LiveNetService.a): the coin
 * amount and whether the reward is to be shown.
 */
public class RegisterRewardResult {
    private final int coinAmount;
    private final int showStatus;

    public RegisterRewardResult(int coinAmount, int showStatus) {
        this.coinAmount = coinAmount;
        this.showStatus = showStatus;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public int getShowStatus() {
        return showStatus;
    }
}
