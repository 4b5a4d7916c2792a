package unnamed;

/**
 * Holds an int value and a boolean flag that can be changed. They start as 0 and false.
 */
public class ToggleState {

    private int value;

    private boolean flag;

    /** The gift whose animation finished downloading, when the state is posted as that event. */
    private long giftId;

    public int getValue() {
        return value;
    }

    /** The value as the audio switch reads it (0 = off). */
    public int getState() {
        return value;
    }

    public boolean getFlag() {
        return flag;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    /** As a download event: the gift is one of the extra (animation resource) gifts. */
    public boolean isExtraGift() {
        return flag;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
