package unnamed;


public class LabelPopupHolder {
    public Object manager;
    public Object layout;
    public Object labelInfos;
    public Object labelCallback;
    public Object listFilter;
    public Object value5;
    public LabelPopupHolder() {
    }

    public LabelPopupHolder(Object manager, Object layout, Object labelInfos, Object labelCallback, Object listFilter, Object value5) {
        this.manager = manager;
        this.layout = layout;
        this.labelInfos = labelInfos;
        this.labelCallback = labelCallback;
        this.listFilter = listFilter;
        this.value5 = value5;
    }
}
