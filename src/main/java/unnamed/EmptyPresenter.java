package unnamed;


public class EmptyPresenter {
    public Object value0;
    public Object inflater;
    public Object container;
    public EmptyPresenter() {
    }

    public EmptyPresenter(Object value0, Object inflater, Object container) {
        this.value0 = value0;
        this.inflater = inflater;
        this.container = container;
    }
}
