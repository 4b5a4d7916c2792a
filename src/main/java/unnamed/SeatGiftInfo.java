package unnamed;

/** The seat the viewer sent a gift from, with the gift: the seat keeps its user and index. */
public class SeatGiftInfo extends SeatInfo {
    private final long giftId;

    public SeatGiftInfo(long giftId, SeatInfo seat) {
        super(seat != null ? seat.getSeatIndex() : -1, seat != null ? seat.getUser() : null);
        this.giftId = giftId;
    }

    public long getGiftId() {
        return giftId;
    }
}
