package unnamed;

/**
 * One row of the live room's audience list. The type picks the row layout in LiveAudienceAdapter:
 * 0 title, 1 cars, 2 VIP, 3 room control, 4 user, 5 empty, 6 title with a jump.
 */
public abstract class AudienceItem {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CAR = 1;
    public static final int TYPE_VIP = 2;
    public static final int TYPE_CONTROL = 3;
    public static final int TYPE_USER = 4;
    public static final int TYPE_EMPTY = 5;
    public static final int TYPE_TITLE_JUMP = 6;

    private final int type;

    protected AudienceItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
