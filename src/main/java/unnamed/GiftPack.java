/*
 * Presents a gift ID and an optional PanelGift as LiveUpdateInfo. getId returns the gift ID and
 * getType returns 0. The name and image come from the model and fall back to "" when no model is
 * set.
 */
package unnamed;

import androidx.annotation.NonNull;

public class GiftPack extends LiveUpdateInfo{

    public int giftId;

    public static int TYPE_NONE = 0;
    public static int TYPE_STATIC = 1;
    public static int TYPE_ANIMATED = 2;
    public static int TYPE_LOTTIE = 3;

    public PanelGift giftModel;

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftModel(PanelGift giftModel) {
        this.giftModel = giftModel;
    }

    @Override
    public int getId() {
        return giftId;
    }

    @Override
    public int getType() {
        return 0;
    }

    @NonNull
    @Override
    public String getImageUrl() {
        return giftModel != null ?
                giftModel.getResId() != 0 ?
                        "res:///" + giftModel.getResId() :  giftModel.getIconUrl() :"";
    }

    @NonNull
    @Override
    public String getName() {
        // Empty rather than null when no model is set, matching the NonNull contract.
        return giftModel != null ? giftModel.getName() :"";
    }

    public PanelGift getGiftModel() {
        return giftModel;
    }

    @Override
    public String toString() {
        return "PackGiftModel{" +
                "giftId=" + giftId +
                ", giftModel=" + giftModel +
                '}';
    }
}
