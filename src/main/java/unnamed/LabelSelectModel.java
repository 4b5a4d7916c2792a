package unnamed;


public class LabelSelectModel {
    public Object value0;
    public Object value1;
    public LabelSelectModel() {
    }

    public LabelSelectModel(Object value0, Object value1) {
        this.value0 = value0;
        this.value1 = value1;
    }
}
