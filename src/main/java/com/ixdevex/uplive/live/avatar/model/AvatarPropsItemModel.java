/*
 * Holds one avatar prop as a plain mutable bean with a getter and setter per field and no
 * validation. Fields left unset keep Java defaults: zero ids and prices, false flags, and null
 * strings and price lists. The props of a label live in AvatarPropsLabelModel.propsItemModels.
 * AvatarPropsLabelModel.getAllLabelPropsItem reads isCustomItem, isAddCreateAvatar and itemId from
 * here to filter and de-duplicate props across child labels. diamondPrices and goldPrices hold the
 * per-period price options as AvatarPropsItemPriceConfig entries.
 */
package com.ixdevex.uplive.live.avatar.model;

import java.util.List;

/** An avatar prop (dress item): what it is, its resources, prices and, once bought, when it expires. */
public class AvatarPropsItemModel {
    /**
     * This value is the key that getAllLabelPropsItem de-duplicates on, so two entries with the
     * same itemId appear there once. It is also compared with -99999 by isCustomItem.
     */
    private long itemId;
    private String itemName;
    private int itemType;
    private int classify;
    private long labelId;
    private String itemIconUrl;
    private String itemResUrl;
    /**
     * costType, sex, priceUnit and the status ints are plain ints with no range checks here; zero
     * is what an unset model reports.
     */
    private int costType;
    private int sex;
    private int price;
    private int priceUnit;
    /**
     * This field is an int, while AvatarPropsItemPriceConfig keeps its originalPrice as a long.
     */
    private int originalPrice;
    private String timeUnit;
    private int experience;
    /**
     * This is zero until set, and isn't otherwise interpreted in this class.
     */
    private long expiresTime;
    private int expiresStatus;
    private boolean onLined;
    private int color;
    private String extVal;
    /**
     * isSelected is selection state kept on the model itself, so every holder of the same instance
     * sees the same flag.
     */
    private boolean isSelected;
    /**
     * When this flag is true, getAllLabelPropsItem leaves the item out of the merged list.
     */
    private boolean isAddCreateAvatar;
    /**
     * Both price lists start as null, not empty, so callers must check for null before iterating.
     */
    private List<AvatarPropsItemPriceConfig> diamondPrices;
    private List<AvatarPropsItemPriceConfig> goldPrices;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public String getItemIconUrl() {
        return itemIconUrl;
    }

    public void setItemIconUrl(String itemIconUrl) {
        this.itemIconUrl = itemIconUrl;
    }

    public String getItemResUrl() {
        return itemResUrl;
    }

    public void setItemResUrl(String itemResUrl) {
        this.itemResUrl = itemResUrl;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public int getExpiresStatus() {
        return expiresStatus;
    }

    public void setExpiresStatus(int expiresStatus) {
        this.expiresStatus = expiresStatus;
    }

    public boolean getOnLined() {
        return onLined;
    }

    public void setOnLined(boolean onLined) {
        this.onLined = onLined;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getExtVal() {
        return extVal;
    }

    public void setExtVal(String extVal) {
        this.extVal = extVal;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /** The label's "customise" entry, which the dao puts first in the list with item id -99999. */
    public boolean isCustomItem() {
        // The int literal widens to long, so only an itemId of exactly -99999L matches; for
        // example, 99999 or 0 gives false.
        return itemId == -99999;
    }

    public boolean isAddCreateAvatar() {
        return isAddCreateAvatar;
    }

    public void setAddCreateAvatar(boolean isAddCreateAvatar) {
        this.isAddCreateAvatar = isAddCreateAvatar;
    }

    public List<AvatarPropsItemPriceConfig> getDiamondPrices() {
        return diamondPrices;
    }

    public void setDiamondPrices(List<AvatarPropsItemPriceConfig> diamondPrices) {
        this.diamondPrices = diamondPrices;
    }

    public List<AvatarPropsItemPriceConfig> getGoldPrices() {
        return goldPrices;
    }

    public void setGoldPrices(List<AvatarPropsItemPriceConfig> goldPrices) {
        this.goldPrices = goldPrices;
    }

    @Override
    public String toString() {
        // This output covers only itemId, itemType, itemName and expiresStatus. A null itemName
        // prints as "null", and prices and URLs are left out.
        return "AvatarPropsItemModel{itemId=" + itemId + ", itemType=" + itemType + ", itemName=" + itemName + ", expiresStatus=" + expiresStatus + '}';
    }
}
