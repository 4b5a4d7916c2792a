package unnamed;


public class FeedCategoryEvent {
    public Object type;

    public Object getType() {
        return type;
    }
}
