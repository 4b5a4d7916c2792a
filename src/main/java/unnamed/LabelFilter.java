package unnamed;

/**
 * The live-list label filter: the label type (0 = all rooms) and label text chosen in the label
 * popup; commit() makes the chosen label the active filter.
 */
public class LabelFilter {
    private int typeValue;
    private String label;
    private long labelId;
    private boolean committed;

    public LabelFilter() {
        this(0, "");
    }

    public LabelFilter(int typeValue, String label) {
        this.typeValue = typeValue;
        this.label = label;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void commit() {
        committed = true;
    }

    /** Filters by that label type from now on (a page opened for one kind of room). */
    public void setFilterType(int typeValue) {
        this.typeValue = typeValue;
        commit();
    }

    // The social list DC's names: labelType/labelName are the type and text, rankType the
    // label id; confirm() commits, isSelected() is an active filter, getSelectedId() its id.
    public int getLabelType() {
        return typeValue;
    }

    public void setLabelType(int labelType) {
        this.typeValue = labelType;
    }

    public String getLabelName() {
        return label;
    }

    public void setLabelName(String labelName) {
        this.label = labelName;
    }

    public long getRankType() {
        return labelId;
    }

    public void setRankType(long rankType) {
        this.labelId = rankType;
    }

    public void confirm() {
        commit();
    }

    public boolean isSelected() {
        return isFiltering();
    }

    public long getSelectedId() {
        return labelId;
    }

    /** The number of active filters (0 or 1). */
    public int count() {
        return isFiltering() ? 1 : 0;
    }

    /** True once a label other than "all" was chosen and committed. */
    public boolean isFiltering() {
        return committed && typeValue != 0;
    }
}
