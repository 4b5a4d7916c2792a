package unnamed;

import java.util.ArrayList;

public class GoldLabelItem {
    public Object goldGifts;
    public Object labelIndex;
    public ArrayList<GoldGiftModel> gifts;
    public boolean showIndex;

    public Object getGoldGifts() {
        return goldGifts;
    }

    public Object getLabelIndex() {
        return labelIndex;
    }

    public void setGifts(ArrayList<GoldGiftModel> value) {
        this.gifts = value;
    }

    public void setShowIndex(boolean value) {
        this.showIndex = value;
    }
}
