package unnamed;

import com.ixdevex.uplive.model.db.LiveNumberModel;

/** The gift panel's item callbacks (gifts, pack items, tabs, amount); implementers override the ones they need. */
public interface GiftItemClickListener {
    default void onNumChanged(LiveNumberModel model) {
    }

    default void updatePackAmount() {
    }

    default void onFreeGiftRefresh(GiftModel2 freeGiftModel) {
    }

    default void setSendToOtherData(GiftInfo liveGiftRequest) {
    }

    default void giftChecked(boolean isChecked) {
    }

    default boolean canSendRedPack(GiftModel2 model) {
        return false;
    }

    default void onPageSwitch(int position, GiftLabel baseModel) {
    }

    default void resetFreeGiftData(GiftModel2 giftModel) {
    }

    default void onPackListItemClick(LiveUpdateInfo model, int position) {
    }

    default void onGiftItemClick(GiftModel2 model, int position, LiveUpdateInfo packItemModel) {
    }

    default void onStoreListItemClick(GiftModel2 model, int position) {
    }

    default void onDecorListItemClick(GiftModel2 model, int position) {
    }
}
