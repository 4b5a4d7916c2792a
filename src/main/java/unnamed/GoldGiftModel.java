package unnamed;


/** A gold (mall) gift: a gift with a limited stock, a countdown and a current price. */
public class GoldGiftModel extends GiftModel2 {
    public long currentPrice;
    public String debugString;
    public int expireHours;
    public int limitCount;
    public int remainCount;
    public int startMillis;
    public int totalLimit;
    public boolean limitEnabled;
    public boolean limited;
    public String bigUrl;
    public boolean canBuy;
    public int countDown;
    public long displayPrice;
    public long firstPurchaseTime;
    public int limitNumber;
    public String smallUrl;
    /** When the first limited purchase started the countdown (ms; 0 = not started). */
    public long startTime;

    /** The gold gift's picture in the panel: its small image unless a resource gave one. */
    @Override
    public String getImageUrl() {
        return imageUrl != null ? imageUrl : smallUrl;
    }

    /** Its big image unless a resource gave one. */
    @Override
    public String getIconUrl() {
        return iconUrl != null ? iconUrl : bigUrl;
    }

    public long getCurrentPrice() {
        return currentPrice;
    }

    public String getDebugString() {
        return debugString;
    }

    public int getExpireHours() {
        return expireHours;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getStartMillis() {
        return startMillis;
    }

    public int getTotalLimit() {
        return totalLimit;
    }

    public boolean isLimitEnabled() {
        return limitEnabled;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setBigUrl(String value) {
        this.bigUrl = value;
    }

    public void setCanBuy(boolean value) {
        this.canBuy = value;
    }

    public void setCountDown(int value) {
        this.countDown = value;
    }

    public void setDisplayPrice(long value) {
        this.displayPrice = value;
    }

    public void setFirstPurchaseTime(long value) {
        this.firstPurchaseTime = value;
    }

    public void setLimitNumber(int value) {
        this.limitNumber = value;
    }

    public void setRemainCount(int value) {
        this.remainCount = value;
    }

    public void setSmallUrl(String value) {
        this.smallUrl = value;
    }

    public void setStartMillis(int value) {
        this.startMillis = value;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** How many more may be given (remainCount). */
    public void setLeftAmount(int leftAmount) {
        this.remainCount = leftAmount;
    }
}
