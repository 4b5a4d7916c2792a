package unnamed;


/**
 * A gold (mall) gift: a gift with a limited stock, a countdown and a current price. The gold gift
 * list (MallDao) gives the limit (limitNumber), whether it may be bought now (canBuy), the shown
 * price (displayPrice), the limit's reset period in hours (countDown) and when the first limited
 * purchase started it (firstPurchaseTime, ms); the panel reads them under its own names.
 */
public class GoldGiftModel extends PanelGift {
    {
        // Gold gifts are gift type 100 (the buy result handling reads it).
        type = 100;
    }

    public int remainCount;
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
        return displayPrice;
    }

    public String getDebugString() {
        return "giftId=" + giftId + " limit=" + limitNumber + " remain=" + remainCount + " start=" + startTime;
    }

    public int getExpireHours() {
        return countDown;
    }

    public int getLimitCount() {
        return remainCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public long getStartMillis() {
        return startTime;
    }

    public int getTotalLimit() {
        return limitNumber;
    }

    public boolean isLimitEnabled() {
        return limitNumber > 0;
    }

    public boolean isLimited() {
        return limitNumber > 0;
    }

    public void setBigUrl(String value) {
        this.bigUrl = value;
    }

    public void setCanBuy(boolean value) {
        this.canBuy = value;
        if (!value) remainCount = 0;
    }

    public void setCountDown(int value) {
        this.countDown = value;
    }

    public void setDisplayPrice(long value) {
        this.displayPrice = value;
    }

    public void setFirstPurchaseTime(long value) {
        this.firstPurchaseTime = value;
        this.startTime = value;
    }

    public void setLimitNumber(int value) {
        this.limitNumber = value;
        this.remainCount = value;
    }

    public void setRemainCount(int value) {
        this.remainCount = value;
    }

    public void setSmallUrl(String value) {
        this.smallUrl = value;
    }

    public void setStartMillis(long value) {
        this.startTime = value;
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
