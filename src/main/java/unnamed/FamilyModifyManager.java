package unnamed;


public class FamilyModifyManager {
    public Object value0;
    public Object inflater;
    public Object container;
    public FamilyModifyManager() {
    }

    public FamilyModifyManager(Object value0, Object inflater, Object container) {
        this.value0 = value0;
        this.inflater = inflater;
        this.container = container;
    }
}
