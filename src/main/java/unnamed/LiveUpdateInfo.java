package unnamed;


/** An item of the gift pack (backpack): gift, amount, expiry. */
public class LiveUpdateInfo {
    /** Pack orders: as given, soonest expiry first, most valuable first. */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_EXPIRE = 1;
    public static final int SORT_VALUE = 2;
    public String icon;
    public long expireTime;
    public String name;
    public PanelGift gift;
    public int amount;
    public long giftId;
    /** The pack slot's id; the pack lists send it as a number, the send requests as text. */
    public String gridId;
    public String resourceUrl;
    public boolean firstRecharge;
    public boolean invalid;
    public long lastIncreaseTime;
    public long valuable;

    public int getAmount() {
        return amount;
    }

    /** The amount the pack holds (the pack lists show it as the item's count). */
    public int getCount() {
        return amount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGridId() {
        return gridId;
    }

    /** The item's id in the pack (-1 marks the list's hint row); GiftPack answers its gift id. */
    public int getId() {
        return (int) giftId;
    }

    /** The kind of item (GiftPack.TYPE_*); 0 for a plain pack item. */
    public int getType() {
        return 0;
    }

    /** The item's image: its icon url. */
    public String getImageUrl() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    /** Expired when it has an expiry time that lies at or before now. */
    public boolean isExpired(long arg0) {
        return expireTime > 0 && expireTime <= arg0;
    }

    public boolean isFirstRecharge() {
        return firstRecharge;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setAmount(int value) {
        this.amount = value;
    }

    public void setExpireTime(long value) {
        this.expireTime = value;
    }

    public void setGridId(long value) {
        this.gridId = String.valueOf(value);
    }

    public void setGridId(String value) {
        this.gridId = value;
    }

    public void setLastIncreaseTime(long value) {
        this.lastIncreaseTime = value;
    }

    public void setValuable(long value) {
        this.valuable = value;
    }

    public int getPropCode() {
        // Hook for subclasses; the base answers the default.
        return 0;
    }

    public boolean isInputGift() {
        // Hook for subclasses; the base answers the default.
        return false;
    }

    /** Orders pack items by expiry or by gift value (price x count), per setSortType. */
    public static class PackComparator implements java.util.Comparator<LiveUpdateInfo> {
        private final androidx.collection.LongSparseArray<PanelGift> giftById;
        private int sortType = SORT_DEFAULT;

        public PackComparator(androidx.collection.LongSparseArray<PanelGift> giftById) {
            this.giftById = giftById;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        private long value(LiveUpdateInfo p) {
            PanelGift g = giftById == null ? null : giftById.get(p.giftId);
            return (g == null ? 0 : g.getPrice()) * Math.max(1, p.amount);
        }

        @Override
        public int compare(LiveUpdateInfo a, LiveUpdateInfo b) {
            if (sortType == SORT_EXPIRE) {
                long ea = a.expireTime <= 0 ? Long.MAX_VALUE : a.expireTime;
                long eb = b.expireTime <= 0 ? Long.MAX_VALUE : b.expireTime;
                return Long.compare(ea, eb);
            }
            if (sortType == SORT_VALUE) return Long.compare(value(b), value(a));
            return 0;
        }
    }
}
