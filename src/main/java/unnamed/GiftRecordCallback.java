package unnamed;

/** Told when a seat's gift-record row has finished showing its gift. */
public interface GiftRecordCallback {
    void onGiftFinished(GiftModel giftModel);
}
