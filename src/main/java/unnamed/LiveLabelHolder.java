package unnamed;


public class LiveLabelHolder {
    public Object manager;
    public Object view;
    public Object labelInfoList;
    public Object gameTypeList;
    public Object labelSelect;
    public Object value5;
    public LiveLabelHolder() {
    }

    public LiveLabelHolder(Object manager, Object view, Object labelInfoList, Object gameTypeList, Object labelSelect, Object value5) {
        this.manager = manager;
        this.view = view;
        this.labelInfoList = labelInfoList;
        this.gameTypeList = gameTypeList;
        this.labelSelect = labelSelect;
        this.value5 = value5;
    }
}
