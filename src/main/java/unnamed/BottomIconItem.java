package unnamed;


public class BottomIconItem {
    public android.view.View iconView;
    public int id;
    public int index;
    public int type;
    public boolean checked;
    public boolean enabled;
    public Object icon;
    public int iconRes;
    public String label;
    public int sortIndex;
    public int titleRes;

    public android.view.View getIconView() {
        return iconView;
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

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setChecked(boolean value) {
        this.checked = value;
    }

    public void setIcon(Object value) {
        this.icon = value;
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

    public void setType(int value) {
        this.type = value;
    }

    /** Orders the more-menu items by their sort index. */
    public static class SortComparator implements java.util.Comparator<BottomIconItem> {
        @Override
        public int compare(BottomIconItem a, BottomIconItem b) {
            return Integer.compare(a.sortIndex, b.sortIndex);
        }
    }
}
