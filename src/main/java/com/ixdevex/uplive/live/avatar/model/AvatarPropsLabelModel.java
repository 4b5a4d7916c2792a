/*
 * Models one node of the dress-up label tree. A node either holds child labels in childLabelModels
 * or holds props in propsItemModels, and both lists are nullable. Alongside the server fields it
 * carries mutable UI state: childLabelIndex, hsvColorSelectPosition, lableSelected and
 * requestTimestamp. AvatarHsvColorHolder reads colorMixParam for its swatches, writes
 * hsvColorSelectPosition on a tap, and sends itemType to Unity. getAllLabelPropsItem merges the
 * child labels' props into one de-duplicated list. The constant ids identify the "my" and body
 * labels.
 */
package com.ixdevex.uplive.live.avatar.model;

import java.util.ArrayList;

/** A tab of the avatar dress-up page: a first-level label (classify) with its child labels, or a child label with its props. The "my" label holds bought props, the body label the body settings. */
public class AvatarPropsLabelModel {
    private int classify;
    private long labelId;
    /**
     * isBodyColorLable compares this field with BODY_LABEL_ID.
     */
    private long parentLableId;
    private String labelName;
    /**
     * AvatarHsvColorHolder sends this as the first part of the "itemType,AARRGGBB" SetItemColor
     * message.
     */
    private int itemType;
    private String selectedIcon;
    private String unSelectedIcon;
    /**
     * AvatarHsvColorHolder.parseColors turns this into swatches. A null or blank value yields
     * none, and then the palette stays hidden.
     */
    private String colorMixParam;
    private boolean isCanCustom;
    private boolean isDefaultShow;
    /**
     * This starts at -1, which is not a valid list index, until a child is chosen.
     */
    private int childLabelIndex = -1;
    /**
     * This starts at -1, so no swatch, whose positions start at 0, is ringed at first.
     * AvatarHsvColorHolder ignores a tap on the position already stored here.
     */
    private int hsvColorSelectPosition = -1;
    /**
     * Zero means "not fetched" for isNeedRequestNewData; any non-zero value marks the data as
     * loaded.
     */
    private long requestTimestamp;
    private ArrayList<AvatarPropsLabelModel> childLabelModels;
    private ArrayList<AvatarPropsItemModel> propsItemModels;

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

    public long getParentLableId() {
        return parentLableId;
    }

    public void setParentLableId(long parentLableId) {
        this.parentLableId = parentLableId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public void setUnSelectedIcon(String unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    public String getColorMixParam() {
        return colorMixParam;
    }

    public void setColorMixParam(String colorMixParam) {
        this.colorMixParam = colorMixParam;
    }

    public boolean isCanCustom() {
        return isCanCustom;
    }

    public void setCanCustom(boolean isCanCustom) {
        this.isCanCustom = isCanCustom;
    }

    public boolean isDefaultShow() {
        return isDefaultShow;
    }

    public void setDefaultShow(boolean isDefaultShow) {
        this.isDefaultShow = isDefaultShow;
    }

    public int getChildLabelIndex() {
        return childLabelIndex;
    }

    public void setChildLabelIndex(int childLabelIndex) {
        this.childLabelIndex = childLabelIndex;
    }

    public int getHsvColorSelectPosition() {
        return hsvColorSelectPosition;
    }

    public void setHsvColorSelectPosition(int hsvColorSelectPosition) {
        this.hsvColorSelectPosition = hsvColorSelectPosition;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public ArrayList<AvatarPropsLabelModel> getChildLabelModels() {
        return childLabelModels;
    }

    public void setChildLabelModels(ArrayList<AvatarPropsLabelModel> childLabelModels) {
        this.childLabelModels = childLabelModels;
    }

    public ArrayList<AvatarPropsItemModel> getPropsItemModels() {
        return propsItemModels;
    }

    public void setPropsItemModels(ArrayList<AvatarPropsItemModel> propsItemModels) {
        this.propsItemModels = propsItemModels;
    }

    /**
     * The "all" tab's props: the props the reply listed on the label itself, else every prop of
     * its child labels (once each, without the customise and create entries); a label without
     * child labels (the "all" tab itself): its own props.
     */
    public ArrayList<AvatarPropsItemModel> getAllLabelPropsItem() {
        // In this branch the label's own list object is returned, possibly null, so changes to the
        // result change the label. The other branch builds a new list. Example: children A [custom
        // -99999, 1, 2] and B [2, 3] give [1, 2, 3].
        if (!hasChildLabels() || (propsItemModels != null && !propsItemModels.isEmpty())) {
            return propsItemModels;
        }
        ArrayList<AvatarPropsItemModel> all = new ArrayList<>();
        // Set.add returns false for an id already seen, so the first occurrence in child order is
        // kept.
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (AvatarPropsLabelModel child : childLabelModels) {
            // Children whose labelId is -88888, or whose props list is null, contribute nothing.
            if (child.labelId != -88888L && child.propsItemModels != null) {
                for (AvatarPropsItemModel item : child.propsItemModels) {
                    if (!item.isCustomItem() && !item.isAddCreateAvatar() && ids.add(item.getItemId())) {
                        all.add(item);
                    }
                }
            }
        }
        return all;
    }

    /**
     * These ids are matched exactly by isMyLabel and isBodyLabel.
     */
    public static final long MY_LABEL_ID = 822670980L;
    public static final long BODY_LABEL_ID = 665442187L;

    private boolean canColorMix;
    private boolean lableSelected;

    /**
     * getCanColorMix and isCanColorMix read the same field, as do the two lableSelected getters
     * below.
     */
    public boolean getCanColorMix() {
        return canColorMix;
    }

    public boolean isCanColorMix() {
        return canColorMix;
    }

    public void setCanColorMix(boolean canColorMix) {
        this.canColorMix = canColorMix;
    }

    public boolean getLableSelected() {
        return lableSelected;
    }

    public boolean isLableSelected() {
        return lableSelected;
    }

    public void setLableSelected(boolean lableSelected) {
        this.lableSelected = lableSelected;
    }

    public boolean isMyLabel() {
        return labelId == MY_LABEL_ID;
    }

    public boolean isBodyLabel() {
        return labelId == BODY_LABEL_ID;
    }

    /** The skin-colour page: a label under the body label. */
    public boolean isBodyColorLable() {
        // This is true for direct children of the body label but false for the body label itself,
        // whose parent id differs.
        return parentLableId == BODY_LABEL_ID;
    }

    /** The label's data has not been fetched yet. */
    public boolean isNeedRequestNewData() {
        // A model that was never given a timestamp reports true until setRequestTimestamp stores a
        // non-zero value.
        return requestTimestamp == 0L;
    }

    public boolean hasChildLabels() {
        // This returns false for a null list as well as an empty one, so getAllLabelPropsItem
        // treats both the same.
        return childLabelModels != null && !childLabelModels.isEmpty();
    }
}
