package unnamed;


public class LabelFilter {
    public Object value0;
    public Object value1;
    public LabelFilter() {
    }

    public LabelFilter(Object value0, Object value1) {
        this.value0 = value0;
        this.value1 = value1;
    }
}
