package unnamed;

/** A withdraw finished (status 1 = success). */
public class WithdrawResultEvent {
    private int status;

    public WithdrawResultEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
