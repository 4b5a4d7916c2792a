package unnamed;


public class CarListItem {
    public Object items;

    public Object getItems() {
        return items;
    }
}
