/*
 * Groups gold gifts under one label index, with a flag for showing that index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GoldLabelItem {
    public Integer labelIndex;
    public ArrayList<GoldGiftModel> gifts;
    public boolean showIndex;

    /** The label's gold gifts (the list MallDao fills with setGifts). */
    public List<GoldGiftModel> getGoldGifts() {
        // Returns the stored list as it is, so it is null until setGifts runs.
        return gifts;
    }

    public Integer getLabelIndex() {
        return labelIndex;
    }

    public void setGifts(ArrayList<GoldGiftModel> value) {
        this.gifts = value;
    }

    public void setShowIndex(boolean value) {
        this.showIndex = value;
    }
}
