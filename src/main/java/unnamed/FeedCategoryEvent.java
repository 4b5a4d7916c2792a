package unnamed;


/** A feed category change (FeedListFragment reacts to type 5). */
public class FeedCategoryEvent {
    public int type;

    public FeedCategoryEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
