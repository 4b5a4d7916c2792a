package unnamed;

/** An H5 action finished, successfully or not. */
public class SuccessEvent {
    private boolean success;

    public SuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
