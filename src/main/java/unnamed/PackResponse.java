package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's backpack as the mall API loads it: the server time, the gift packs, the gift models
 * they refer to, the prop items and prop infos. Pages read the same lists under their own names.
 */
public class PackResponse {
    private ResultResponse.Code code;
    private long currentTime;
    private List<GiftPack> giftPacks = new ArrayList<>();
    private List<PanelGift> giftModels = new ArrayList<>();
    private List<GiftPropItem> propItems = new ArrayList<>();
    private List<?> propInfos = new ArrayList<>();

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    /** Server time of the load, in ms: pack expiry counts from it. */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getTime() {
        return currentTime;
    }

    public Long getUseTime() {
        return currentTime;
    }

    public List<GiftPack> getGiftPacks() {
        return giftPacks;
    }

    public void setGiftPacks(List<GiftPack> giftPacks) {
        this.giftPacks = giftPacks;
    }

    /** The gift packs as the gift panel's list items. */
    @SuppressWarnings("unchecked")
    public List<LiveUpdateInfo> getPackList() {
        return (List<LiveUpdateInfo>) (List<?>) giftPacks;
    }

    public List<GiftPack> getGiftList() {
        return giftPacks;
    }

    public List<PanelGift> getGiftModels() {
        return giftModels;
    }

    public void setGiftModels(List<PanelGift> giftModels) {
        this.giftModels = giftModels;
    }

    public List<PanelGift> getGifts() {
        return giftModels;
    }

    public List<GiftPropItem> getPropItems() {
        return propItems;
    }

    public void setPropItems(List<GiftPropItem> propItems) {
        this.propItems = propItems;
    }

    public List<GiftPropItem> getPropList() {
        return propItems;
    }

    public List<?> getPropInfos() {
        return propInfos;
    }

    public void setPropInfos(List<?> propInfos) {
        this.propInfos = propInfos;
    }

    @Override
    public String toString() {
        return "PackResponse{code=" + code + ", time=" + currentTime + ", packs=" + (giftPacks == null ? 0 : giftPacks.size())
                + ", props=" + (propItems == null ? 0 : propItems.size()) + "}";
    }
}
