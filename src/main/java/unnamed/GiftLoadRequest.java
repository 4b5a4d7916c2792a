package unnamed;

import com.ixdevex.uplive.proto.MallGiftLabelListSimple;

/**
 * A request to load gifts: the gift-label list of a scene (giftLabelListSimple; userCache lets
 * LiveEngine answer from the db cache first), or one gift's animation resource (url, md5) to
 * download at high priority.
 */
public class GiftLoadRequest {
    public MallGiftLabelListSimple.Request giftLabelListSimple;
    public boolean userCache = true;
    public boolean needRefresh;
    public boolean showLoading;
    public String tag;
    public String url;
    public String md5;
    public long giftId;
    /** The gift has a sound of its own (its download-complete event carries the flag). */
    public boolean sound;
    /** The resource is a gifto gift's (downloaded to the gifto folder). */
    public boolean gifto;

    public GiftLoadRequest() {
    }

    public GiftLoadRequest(String url, String md5, long giftId) {
        this.url = url;
        this.md5 = md5;
        this.giftId = giftId;
    }

    public boolean hasSound() {
        return sound;
    }

    public GiftLoadRequest setSound(boolean sound) {
        this.sound = sound;
        return this;
    }

    public void setGifto(boolean gifto) {
        this.gifto = gifto;
    }

    public MallGiftLabelListSimple.Request getRequestProto() {
        return giftLabelListSimple;
    }

    public void setRequest(MallGiftLabelListSimple.Request request) {
        this.giftLabelListSimple = request;
    }

    public boolean isUseDb() {
        return userCache;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public long getGiftId() {
        return giftId;
    }

    @Override
    public String toString() {
        return "GiftLoadRequest{" + (giftLabelListSimple != null ? "scene=" + giftLabelListSimple.getScene() : "url=" + url) + "}";
    }
}
