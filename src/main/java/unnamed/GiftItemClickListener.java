package unnamed;

import com.ixdevex.uplive.live.model.GiftLabelModel;
import com.ixdevex.uplive.live.model.GiftModel;
import com.ixdevex.uplive.live.model.LiveGiftRequest;
import com.ixdevex.uplive.live.model.PackBaseModel;
import com.ixdevex.uplive.model.db.LiveNumberModel;

/** Callbacks of this kind; implementers override the ones they need (the others do nothing). */
public interface GiftItemClickListener {
    default void onNumChanged(LiveNumberModel model) {
    }

    default void updatePackAmount() {
    }

    default void onFreeGiftRefresh(GiftModel freeGiftModel) {
    }

    default void setSendToOtherData(LiveGiftRequest liveGiftRequest) {
    }

    default void giftChecked(boolean isChecked) {
    }

    default boolean canSendRedPack(GiftModel model) {
        return false;
    }

    default void onPageSwitch(int position, GiftLabelModel baseModel) {
    }

    default void resetFreeGiftData(GiftModel giftModel) {
    }

    default void onPackListItemClick(PackBaseModel model, int position) {
    }

    default void onGiftItemClick(GiftModel model, int position, PackBaseModel packItemModel) {
    }

    default void onStoreListItemClick(GiftModel model, int position) {
    }

    default void onDecorListItemClick(GiftModel model, int position) {
    }
}
