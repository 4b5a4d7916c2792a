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

    /** The number of active filters (0 or 1). */
    public int count() {
        return isFiltering() ? 1 : 0;
    }

    /** True once a label other than "all" was chosen and committed. */
    public boolean isFiltering() {
        return committed && typeValue != 0;
    }
}
