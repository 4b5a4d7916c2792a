package unnamed;

import java.util.List;

/** The audience list's row of viewers who came in cars (a horizontal list of CarItem). */
public class CarListItem extends AudienceItem {
    private final List<AudienceItem> items;

    public CarListItem(List<AudienceItem> items) {
        super(TYPE_CAR);
        this.items = items;
    }

    public List<AudienceItem> getItems() {
        return items;
    }
}
