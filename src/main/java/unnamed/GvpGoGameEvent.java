package unnamed;


public class GvpGoGameEvent {
    public Object amount;
}
