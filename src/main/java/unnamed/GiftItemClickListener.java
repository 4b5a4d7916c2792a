/*
 * Callbacks the gift panel fires for gift, pack and tab clicks, amount changes and free-gift
 * updates. Every method has a default body, so an implementer overrides only the callbacks it
 * handles, and the others do nothing.
 */
package unnamed;

import com.ixdevex.uplive.model.db.LiveNumberModel;

/** The gift panel's item callbacks (gifts, pack items, tabs, amount); implementers override the ones they need. */
public interface GiftItemClickListener {
    default void onNumChanged(LiveNumberModel model) {
    }

    default void updatePackAmount() {
    }

    default void onFreeGiftRefresh(PanelGift freeGiftModel) {
    }

    default void setSendToOtherData(GiftInfo liveGiftRequest) {
    }

    default void giftChecked(boolean isChecked) {
    }

    /**
     * Unless an implementer overrides this, every gift is refused for red packs.
     */
    default boolean canSendRedPack(PanelGift model) {
        return false;
    }

    default void onPageSwitch(int position, GiftLabel baseModel) {
    }

    default void resetFreeGiftData(PanelGift giftModel) {
    }

    default void onPackListItemClick(LiveUpdateInfo model, int position) {
    }

    default void onGiftItemClick(PanelGift model, int position, LiveUpdateInfo packItemModel) {
    }

    default void onStoreListItemClick(PanelGift model, int position) {
    }

    default void onDecorListItemClick(PanelGift model, int position) {
    }
}
