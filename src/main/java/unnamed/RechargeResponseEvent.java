package unnamed;

/** Result of a recharge the H5 game asked for: type 0 coins, 1 diamonds, 4 silver. */
public class RechargeResponseEvent {
    private int type;
    private boolean success;

    public RechargeResponseEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
