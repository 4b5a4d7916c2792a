package unnamed;


public class FamilyApplyModel {
    public Object model;
    public Object applyTime;
    public Object shiftTime;
    public Object limit;

    public void setLimit(Object value) {
        this.limit = value;
    }
}
