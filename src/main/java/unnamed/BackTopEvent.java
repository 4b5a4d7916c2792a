package unnamed;


public class BackTopEvent {
    public Object show;
    public Object value1;
    public Object tabIndex;
    public Object type;

    public BackTopEvent() {
    }

    public BackTopEvent(Object show, Object value1) {
        this.show = show;
        this.value1 = value1;
    }

    public Object getTabIndex() {
        return tabIndex;
    }

    public Object getType() {
        return type;
    }
}
