package unnamed;

/** Kinds of OBS push-address request; the host room takes the reply's address only for DEFAULT. */
public enum ObsUrlType {
    DEFAULT(0);

    private final int value;

    ObsUrlType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
