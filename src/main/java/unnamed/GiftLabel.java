package unnamed;

import java.util.List;
import unnamed.GiftLabel;

/** A tab of the gift panel (store, backpack, gifto or a category) and its gifts. */
public class GiftLabel {
    /** Label ids of the gift panel's fixed tabs. */
    public static final int TYPE_STORE = 1;
    public static final int TYPE_BACKPACK = 2;
    public static final int TYPE_GIFTO = 3;
    public List<Long> giftIds;
    public List<PanelGift> giftModels = new java.util.ArrayList<>();
    public int labelId;
    public String name;
    public boolean sendToOtherValid;
    public List<GoldGiftModel> goldGifts;
    public String icon;
    public int type;
    public String url;

    public List<PanelGift> getFilteredGifts(GiftLabel.GiftFilter arg0) {
        List<PanelGift> out = new java.util.ArrayList<>();
        List<PanelGift> all = giftModels;
        if (all != null) for (PanelGift g : all) if (arg0 == null || arg0.accept(g)) out.add(g);
        return out;
    }

    public List<Long> getGiftIds() {
        return giftIds;
    }

    public List<PanelGift> getGiftModels() {
        return giftModels;
    }

    public List<PanelGift> getGifts() {
        return giftModels;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    /** The tab has a gift that may go to a user other than the anchor (the send-to-other tabs). */
    public boolean isSendToOtherValid() {
        if (sendToOtherValid) return true;
        if (giftModels != null) for (PanelGift g : giftModels) if (g.isSendToOtherEnabled()) return true;
        if (goldGifts != null) for (GoldGiftModel g : goldGifts) if (g.isSendToOtherEnabled()) return true;
        return false;
    }

    public boolean isValid(GiftLabel.GiftFilter arg0) {
        return !getFilteredGifts(arg0).isEmpty();
    }

    public void setGiftIds(List<Long> value) {
        this.giftIds = value;
    }

    public void setGiftModels(List<PanelGift> value) {
        this.giftModels = value;
    }

    public void setGifts(List<PanelGift> value) {
        this.giftModels = value;
    }

    public void setGoldGifts(List<GoldGiftModel> value) {
        this.goldGifts = value;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public void setLabelId(int value) {
        this.labelId = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setType(int value) {
        this.type = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    /** Which gifts of a label the panel may show. */
    public interface GiftFilter {
        boolean accept(PanelGift gift);
    }
}
