package unnamed;

import java.util.Comparator;

/**
 * One button of the live room's bottom bar or more-menu: its type (also its id, index and code),
 * text and icon resources, and its shown state (enabled, checked, red dot, badge, hint, visibility).
 */
public class BottomIconItem {
    /** The bottom-bar button showing this item, once one is made for it. */
    public IconView holder;
    public int id;
    public int index;
    public int type;
    public boolean checked;
    public boolean enabled = true;
    public Object icon;
    public int iconRes;
    public String label;
    public int sortIndex;
    public int titleRes;
    public String url;
    public boolean redDot;
    public boolean showBadge;
    public boolean showDot;
    public boolean showHint;
    public int visibility = android.view.View.VISIBLE;
    /** The preference key of the item's once-shown "new" hint; null when it has none. */
    public String hintKey;

    public BottomIconItem() {
    }

    public BottomIconItem(int type, int titleRes, int iconRes) {
        this.type = type;
        this.id = type;
        this.index = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    /** showDot: the item carries the red dot. */
    public BottomIconItem(int type, int titleRes, int iconRes, boolean showDot) {
        this(type, titleRes, iconRes);
        this.showDot = showDot;
    }

    /** An item with a "new" hint shown until the hint key is marked as seen. */
    public BottomIconItem(int type, int titleRes, int iconRes, String hintKey) {
        this(type, titleRes, iconRes);
        this.hintKey = hintKey;
        this.showHint = hintKey != null;
    }

    /** A bar button (no title) with a "new" hint. */
    public BottomIconItem(int type, int iconRes, String hintKey) {
        this(type, 0, iconRes, hintKey);
    }

    public BottomIconItem(int type, int titleRes, int iconRes, String hintKey, boolean showDot) {
        this(type, titleRes, iconRes, hintKey);
        this.showDot = showDot;
    }

    public String getHintKey() {
        return hintKey;
    }

    public IconView getIconView() {
        return holder;
    }

    public IconView getView() {
        return holder;
    }

    public IconView getHolder() {
        return holder;
    }

    public IconView getIconHolder() {
        return holder;
    }

    /** Type 15 is the crowd-funding game button. */
    public boolean isCrowdFunding() {
        return type == 15;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public int getIconResId() {
        return iconRes;
    }

    public int getTxtResId() {
        return titleRes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(boolean value) {
        this.checked = value;
    }

    public boolean hasRedDot() {
        return redDot;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /** A resource id (the callers' mipmaps) is the icon the item's button shows. */
    public void setIcon(Object value) {
        this.icon = value;
        if (value instanceof Integer) {
            this.iconRes = (Integer) value;
        }
    }

    public void setIconRes(int value) {
        this.iconRes = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setSortIndex(int value) {
        this.sortIndex = value;
    }

    public void setTitleRes(int value) {
        this.titleRes = value;
    }

    public void setTitle(int titleRes) {
        setTitleRes(titleRes);
    }

    public void setType(int value) {
        this.type = value;
    }

    /** Orders the more-menu items by their sort index. */
    public static class SortComparator implements Comparator<BottomIconItem> {
        @Override
        public int compare(BottomIconItem a, BottomIconItem b) {
            return Integer.compare(a.sortIndex, b.sortIndex);
        }
    }

    /** Orders the bottom-bar items by their index. */
    public static class IndexComparator implements Comparator<BottomIconItem> {
        @Override
        public int compare(BottomIconItem a, BottomIconItem b) {
            return Integer.compare(a.index, b.index);
        }
    }
}
