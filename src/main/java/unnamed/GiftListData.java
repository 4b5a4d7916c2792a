/*
 * Holds one gift-list response for the panel: its gifts, labels, amount choices and flags, plus
 * the two request objects it answers. Several accessors are aliases over the same fields. Gifts
 * are reached through getGifts, getGiftList and getGiftModels, and labels through four getters, so
 * a change made through one name shows through all of them. The id lookup in giftMap is derived
 * from gifts lazily by getGiftById, so it keeps the old entries if gifts is replaced after it was
 * built.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.ResultResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The gift panel's list: gifts, labels and the flags of the list response. */
public class GiftListData {
    public ResultResponse.Code code;
    /** The gifts by id, built from gifts by buildGiftMap. */
    public LongSparseArray<PanelGift> giftMap;
    public List<PanelGift> gifts;
    public List<GiftLabel> labels;
    public boolean allowUnique;
    public boolean newStyle;
    public String dataTag;
    public boolean giftNameSwitch;
    public MallGiftLabelListSimple.Request request;
    /** The load request this list answers. */
    public GiftLoadRequest loadRequest;
    public List<LiveNumberModel> numberModels;
    /** The gift the panel selects first (0: none). */
    public long defaultGiftId;
    public long responseTime;
    public long sendButtonKg;
    public int source;

    /**
     * Fills two maps from gifts in one pass: the returned HashMap and the LongSparseArray kept in
     * giftMap. A later gift with a duplicate id overwrites the earlier one in both. With gifts
     * null, both come back empty.
     */
    public Map<Long, PanelGift> buildGiftMap() {
        Map<Long, PanelGift> map = new HashMap<>();
        List<PanelGift> list = gifts;
        LongSparseArray<PanelGift> byId = new LongSparseArray<>();
        if (list != null) for (PanelGift g : list) {
            map.put(g.getGiftId(), g);
            byId.put(g.getGiftId(), g);
        }
        giftMap = byId;
        return map;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    /** The label request this list answers (LiveEngine merges only labels that carry theirs). */
    public MallGiftLabelListSimple.Request getExtra() {
        return request;
    }

    public PanelGift getGiftById(long giftId) {
        // Builds the map only on the first lookup. If gifts changes afterwards, lookups use the
        // old map until buildGiftMap is called again.
        if (giftMap == null) buildGiftMap();
        return giftMap.get(giftId);
    }

    public List<PanelGift> getGiftList() {
        return gifts;
    }

    /**
     * Stays null until buildGiftMap or getGiftById has run, so this getter can return null.
     */
    public LongSparseArray<PanelGift> getGiftMap() {
        return giftMap;
    }

    public List<PanelGift> getGifts() {
        return gifts;
    }

    public List<GiftLabel> getLabelList() {
        return labels;
    }

    public List<GiftLabel> getLabels() {
        return labels;
    }

    public boolean isAllowUnique() {
        return allowUnique;
    }

    public boolean isNewStyle() {
        return newStyle;
    }

    public void setCode(ResultResponse.Code value) {
        this.code = value;
    }

    public void setDataTag(String value) {
        this.dataTag = value;
    }

    public void setGiftList(List<PanelGift> value) {
        this.gifts = value;
    }

    public void setGiftNameSwitch(boolean value) {
        this.giftNameSwitch = value;
    }

    public void setGifts(List<PanelGift> value) {
        this.gifts = value;
    }

    public void setLabelList(List<GiftLabel> value) {
        this.labels = value;
    }

    public void setLabels(List<GiftLabel> value) {
        this.labels = value;
    }

    public void setRequest(MallGiftLabelListSimple.Request value) {
        this.request = value;
    }

    /**
     * Java picks this overload by argument type. It fills loadRequest, while the proto overload
     * above fills request, which getExtra and getScene read.
     */
    public void setRequest(GiftLoadRequest value) {
        this.loadRequest = value;
    }

    /** The amount choices of the gift panel. */
    public void setNumberModels(List<LiveNumberModel> value) {
        this.numberModels = value;
    }

    public void setAmountConfigs(List<LiveNumberModel> value) {
        setNumberModels(value);
    }

    public List<PanelGift> getGiftModels() {
        return gifts;
    }

    public List<GiftLabel> getGiftLabels() {
        return labels;
    }

    /** The gift groups of the panel (its labels). */
    public List<GiftLabel> getGiftGroups() {
        return labels;
    }

    /** The panel's tabs, one a label. */
    public List<GiftLabel> getTabs() {
        return labels;
    }

    /** The scene the list was asked for. */
    public int getScene() {
        // Falls back to 0 when no proto request is attached.
        return request == null ? 0 : request.getScene();
    }

    public long getDefaultGiftId() {
        return defaultGiftId;
    }

    public void setResponseTime(long value) {
        this.responseTime = value;
    }

    public void setSendButtonKg(long value) {
        this.sendButtonKg = value;
    }

    public void setSource(int value) {
        this.source = value;
    }
}
