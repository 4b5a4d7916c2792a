package unnamed;


public class FamilyModifyDC {
    public Object familyModel;
    public Object value1;
    public Object inflater;
    public Object container;
    public FamilyModifyDC() {
    }

    public FamilyModifyDC(Object familyModel, Object value1, Object inflater, Object container) {
        this.familyModel = familyModel;
        this.value1 = value1;
        this.inflater = inflater;
        this.container = container;
    }
}
