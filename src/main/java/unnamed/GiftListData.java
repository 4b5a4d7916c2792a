package unnamed;

import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The gift panel's list: gifts, labels and the flags of the list response. */
public class GiftListData {
    public ResultResponse.Code code;
    public String extra;
    public List<GiftModel2> giftList;
    public Map<Long, GiftModel2> giftMap;
    public List<GiftModel2> gifts;
    public List<GiftLabel> labelList;
    public List<GiftLabel> labels;
    public boolean allowUnique;
    public boolean newStyle;
    public String dataTag;
    public boolean giftNameSwitch;
    public MallGiftSend.Request request;
    public long responseTime;
    public long sendButtonKg;
    public int source;

    public Map<Long, GiftModel2> buildGiftMap() {
        Map<Long, GiftModel2> map = new HashMap<>();
        List<GiftModel2> list = giftList != null ? giftList : gifts;
        if (list != null) for (GiftModel2 g : list) map.put(g.getGiftId(), g);
        giftMap = map;
        return map;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public String getExtra() {
        return extra;
    }

    public Object getGiftById(long arg0) {
        // REVIEW
        return null;
    }

    public List<GiftModel2> getGiftList() {
        return giftList;
    }

    public Map<Long, GiftModel2> getGiftMap() {
        return giftMap;
    }

    public List<GiftModel2> getGifts() {
        return gifts;
    }

    public List<GiftLabel> getLabelList() {
        return labelList;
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

    public void setGiftList(List<GiftModel2> value) {
        this.giftList = value;
    }

    public void setGiftNameSwitch(boolean value) {
        this.giftNameSwitch = value;
    }

    public void setGifts(List<GiftModel2> value) {
        this.gifts = value;
    }

    public void setLabelList(List<GiftLabel> value) {
        this.labelList = value;
    }

    public void setLabels(List<GiftLabel> value) {
        this.labels = value;
    }

    public void setRequest(MallGiftSend.Request value) {
        this.request = value;
    }

    public void setRequest(GiftLoadRequest value) {
        this.request = (MallGiftSend.Request) value;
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
