package unnamed;

import com.ixdevex.uplive.proto.MallGiftList;

import java.util.List;

/**
 * A gift of the gift panel and the mall: ids, names, prices, images and animation resources, who it
 * can be sent to, and the countdown of a free gift.
 */
public class PanelGift {
    /** Gifts at or above this price (diamonds) ask for a confirmation. */
    public static final int CONFIRM_PRICE = 10000;
    public long id;
    public boolean showLian;
    public long giftId;
    public int category;
    public int countdown;
    public int currencyType;
    public String description;
    public int freeLeftTime;
    public int freeTickInterval;
    public int giftType;
    public long giftoPrice;
    public int grade;
    public int guardId;
    public int guardLevel;
    public int iconResId;
    public String iconUrl;
    public String imageUrl;
    public String introText;
    public String name;
    public int nameRes;
    public CharSequence nameText;
    public long price;
    public String priceString;
    public int resId;
    public int type;
    public int vipLevel;
    public String webpUrl;
    public boolean animated;
    public boolean delayPlay;
    public boolean delayRedPack;
    public boolean delayType;
    public boolean freeReady;
    public boolean freeTimerStopped;
    public boolean gifto;
    /** Where the gift is offered: a gift of the list shows in every panel unless told otherwise. */
    public boolean packShowInOther = true;
    public boolean redPackEntry;
    public boolean selectable;
    public boolean sendToOtherEnabled;
    public boolean showInGame = true;
    public boolean showInOther = true;
    public boolean showInRoom = true;
    public boolean stringPrice;
    public boolean valid;
    public boolean visible;
    public boolean whiteList;
    /** Place in the panel's order (smaller first). */
    public int sortOrder;
    /** Banner effect kind of a special gift (1 and 3 play the room banner effect). */
    public int subType;
    /** The banner effect animation of a special gift. */
    public String effectUrl;
    /** Pieces left of a limited (delayed / pack) gift. */
    public int leftCount;
    public boolean special;
    /** The user has received this gift (the room's gift guide waits for the next one). */
    public boolean received;
    /** The gift is offline or not offered to this user. */
    public boolean unavailable;
    /** The gift's downloadable resources (animations, sound, preview) as the gift list sends them. */
    public List<MallGiftList.GiftResourceInfo> resources;
    public List<com.ixdevex.uplive.proto.gift.GiftoMallGiftList.GiftResourceInfo> giftoResources;
    public int biggerRatio;
    public boolean buildInFlag;
    public boolean canCombo;
    public boolean canSendToAllUsers;
    public String countryCode;
    public int delayTime;
    public int experience;
    public boolean fromGifto;
    public List<Long> giftIds;
    public String intro;
    public String language;
    public int maxCount;
    public boolean needLoad;
    public int onLined;
    public int produceType;
    public boolean show;
    public int showType;
    public int timeLimit;
    public int value;
    public String version;
    public int vipGrade;

    public boolean canSendToAll(boolean arg0) {
        // Multi-mic rooms: gifts that go to every seat need the all-users flag.
        return !arg0 || canSendToAllUsers;
    }

    public boolean canSendToOther(boolean arg0, boolean arg1) {
        // arg0: the receiver is the anchor; arg1: the gift comes from the pack.
        if (arg0) return true;
        return arg1 ? packShowInOther : showInOther;
    }

    /** The gift's category: its type in the gift list unless a category was given. */
    public int getCategory() {
        return category != 0 ? category : type;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getDescription() {
        return description;
    }

    public int getExpLevel() {
        return experience;
    }

    public int getFreeLeftTime() {
        return freeLeftTime;
    }

    public int getFreeTickInterval() {
        return freeTickInterval;
    }

    public long getGiftId() {
        return giftId;
    }

    /** The key pack gifts are cached under (the gift id). */
    public long packGiftId() {
        return giftId;
    }

    public int getGiftType() {
        return giftType;
    }

    public long getGiftoPrice() {
        return giftoPrice;
    }

    public int getGrade() {
        return grade;
    }

    public int getGuardId() {
        return guardId;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The intro line shown under the selected gift: the gift list's intro unless a text was given. */
    public String getIntroText() {
        return introText != null ? introText : intro;
    }

    public String getName() {
        return name;
    }

    public int getNameRes() {
        return nameRes;
    }

    /** A built-in gift's name string resource. */
    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    /** A built-in gift's icon (a mipmap resource). */
    public void setIconRes(int iconRes) {
        this.iconResId = iconRes;
    }

    /** The gift list's name for getNameRes: 0 when the gift has no built-in name. */
    public int getNameResId() {
        return nameRes;
    }

    public CharSequence getNameText() {
        return nameText;
    }

    public long getPrice() {
        return price;
    }

    public String getPriceString() {
        return priceString;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /** A gift only VIP (prime) members may send (it names a VIP level). */
    public boolean isPrime() {
        return vipLevel > 0;
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    /** A gift with an animation to play (a webp / animation url). */
    public boolean isAnimated() {
        return animated || (getWebpUrl() != null && !getWebpUrl().isEmpty());
    }

    public boolean isDelayPlay() {
        return delayPlay;
    }

    /** The red-pack delay in whole minutes (delayTime is the server's delay in seconds). */
    public int delayMinute() {
        return delayTime / 60;
    }

    /** A red pack (type 13) whose sending may be delayed: the list gives it a delay (delayTime). */
    public boolean isDelayRedPack() {
        return delayRedPack || (type == 13 && delayTime > 0);
    }

    public boolean isDelayType() {
        return delayType;
    }

    public boolean isFreeReady() {
        return freeReady;
    }

    public boolean isFreeTimerStopped() {
        return freeTimerStopped;
    }

    public boolean isGifto() {
        return gifto;
    }

    public boolean isPackShowInOther() {
        return packShowInOther;
    }

    public boolean isRedPackEntry() {
        return redPackEntry;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /** The gift may go to users other than the anchor (the gift list's canSendToAllUsers). */
    public boolean isSendToOtherEnabled() {
        return sendToOtherEnabled || canSendToAllUsers;
    }

    public boolean isShowInGame() {
        return showInGame;
    }

    public boolean isShowInOther() {
        return showInOther;
    }

    public boolean isShowInRoom() {
        return showInRoom;
    }

    public boolean isStringPrice() {
        return stringPrice;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isWhiteList() {
        return whiteList;
    }

    public boolean needConfirm() {
        // Expensive gifts ask before sending.
        return price >= CONFIRM_PRICE;
    }

    public Object resetFreeTime() {
        freeLeftTime = freeTickInterval;
        freeTimerStopped = false;
        freeReady = freeLeftTime <= 0;
        return this;
    }

    public void setBiggerRatio(int value) {
        this.biggerRatio = value;
    }

    public void setBuildInFlag(boolean value) {
        this.buildInFlag = value;
    }

    public void setCanCombo(boolean value) {
        this.canCombo = value;
    }

    public void setCanSendToAllUsers(boolean value) {
        this.canSendToAllUsers = value;
    }

    public void setCountryCode(String value) {
        this.countryCode = value;
    }

    public void setDelayTime(int value) {
        this.delayTime = value;
    }

    public void setExperience(int value) {
        this.experience = value;
    }

    public void setFromGifto(boolean value) {
        this.fromGifto = value;
    }

    public void setGiftId(int value) {
        this.giftId = value;
    }

    public void setGiftId(long value) {
        this.giftId = value;
    }

    public void setGiftIds(List<Long> value) {
        this.giftIds = value;
    }

    public void setGiftoPrice(long value) {
        this.giftoPrice = value;
    }

    public void setGuardLevel(int value) {
        this.guardLevel = value;
    }

    public void setIntro(String value) {
        this.intro = value;
    }

    /** The gift's intro text, as a gift detail dialog shows it. */
    public String getContent() {
        return intro;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public void setMaxCount(int value) {
        this.maxCount = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setNeedLoad(boolean value) {
        this.needLoad = value;
    }

    public void setOnLined(int value) {
        this.onLined = value;
    }

    public void setPrice(long value) {
        this.price = value;
    }

    public void setPrice(int value) {
        this.price = (long) value;
    }

    public void setProduceType(int value) {
        this.produceType = value;
    }

    public void setShow(boolean value) {
        this.show = value;
    }

    public void setShowType(int value) {
        this.showType = value;
    }

    public void setTimeLimit(int value) {
        this.timeLimit = value;
    }

    public void setType(int value) {
        this.type = value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public void setVipGrade(int value) {
        this.vipGrade = value;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public boolean shouldShowIntro() {
        return getIntroText() != null && !getIntroText().isEmpty();
    }

    public Object tickFreeTime() {
        if (freeTimerStopped || freeReady) return this;
        freeLeftTime = Math.max(0, freeLeftTime - 1);
        if (freeLeftTime == 0) {
            freeReady = true;
            freeTimerStopped = true;
        }
        return this;
    }

    public void setPlayTimes(int arg0) {
        // Hook for subclasses; nothing to do here.
    }

    public void parseResource(MallGiftList.GiftResourceInfo arg0) {
        if (!(arg0 instanceof MallGiftList.GiftResourceInfo)) return;
        MallGiftList.GiftResourceInfo info = (MallGiftList.GiftResourceInfo) arg0;
        // Types 1 and 2 are the small and big images, 3 the webp; the others are animations.
        switch (info.getType()) {
            case 1:
                imageUrl = info.getUrl();
                break;
            case 2:
                iconUrl = info.getUrl();
                break;
            case 3:
                webpUrl = info.getUrl();
                break;
            default:
                break;
        }
    }

    /** A gifto resource: its images take the same types as the gift list's (1 small, 2 big, 3 webp). */
    public void parseGiftoResource(com.ixdevex.uplive.proto.gift.GiftoMallGiftList.GiftResourceInfo giftResourceInfo) {
        if (giftResourceInfo == null) return;
        switch (giftResourceInfo.getType()) {
            case 1:
                imageUrl = giftResourceInfo.getUrl();
                break;
            case 2:
                iconUrl = giftResourceInfo.getUrl();
                break;
            case 3:
                webpUrl = giftResourceInfo.getUrl();
                break;
            default:
                break;
        }
    }

    public int getPlayTimes() {
        // Hook for subclasses; the base answers the default.
        return 0;
    }

    public String getGiftName() {
        return name != null ? name : "";
    }

    /** The price in diamonds (the money a send reports). */
    public long getMoney() {
        return price;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /** The gift's type id (giftType), checked against the known types. */
    public int getTypeId() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getEffectUrl() {
        return effectUrl;
    }

    public void setEffectUrl(String effectUrl) {
        this.effectUrl = effectUrl;
    }

    /** The ids of a combined gift's parts (giftIds) as ints. */
    public List<Integer> getGiftIdList() {
        List<Integer> list = new java.util.ArrayList<>();
        if (giftIds != null) for (Long id : giftIds) if (id != null) list.add(id.intValue());
        return list;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isSpecialGift() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    /** A combo gift: sends in a row count as one continuous send. */
    public boolean isContinuous() {
        return canCombo;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** The gift has a webp animation to play. */
    public boolean hasWebpAnimation() {
        return webpUrl != null && !webpUrl.isEmpty();
    }

    /** A web-animation gift whose animation needs no loading first. */
    public boolean isWebGift() {
        return hasWebpAnimation() && !needLoad;
    }

    /** A web-animation gift whose animation must be downloaded before it plays. */
    public boolean isNeedLoadWebGift() {
        return hasWebpAnimation() && needLoad;
    }

    public List<MallGiftList.GiftResourceInfo> getResources() {
        return resources;
    }

    /** Keeps the gift list's resources and takes each one's url (images, animations) by its type. */
    public void setResources(List<MallGiftList.GiftResourceInfo> resources) {
        this.resources = resources;
        if (resources != null) for (MallGiftList.GiftResourceInfo info : resources) parseResource(info);
    }

    public List<com.ixdevex.uplive.proto.gift.GiftoMallGiftList.GiftResourceInfo> getGiftoResources() {
        return giftoResources;
    }

    public void setGiftoResources(List<com.ixdevex.uplive.proto.gift.GiftoMallGiftList.GiftResourceInfo> giftoResources) {
        this.giftoResources = giftoResources;
        if (giftoResources != null) for (com.ixdevex.uplive.proto.gift.GiftoMallGiftList.GiftResourceInfo info : giftoResources) parseGiftoResource(info);
    }
}
