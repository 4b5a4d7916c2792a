package unnamed;

/** An H5 action finished, successfully or not. */
public class SuccessEvent {
    private boolean success;

    public SuccessEvent(boolean success) {
        this.success = success;
    }

    /** The H5 page's success flag: 1 is success. */
    public SuccessEvent(int success) {
        this(success == 1);
    }

    public boolean isSuccess() {
        return success;
    }
}
