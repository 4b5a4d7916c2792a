package unnamed;


public class LayoutInflaterFactory {
    public Object value0;
    public LayoutInflaterFactory() {
    }

    public LayoutInflaterFactory(Object value0) {
        this.value0 = value0;
    }
}
