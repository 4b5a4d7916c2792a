package unnamed;

/**
 * A second listener of the gift panel (LiveGiftPublicHolder.setBaseLiveView): it hears about
 * backpack item clicks and store gift clicks after the panel's own checks.
 */
public interface BaseLiveView {
    void onPackItemClick(LiveUpdateInfo item, int position);

    void onGiftClick(PanelGift giftModel2, int position);
}
