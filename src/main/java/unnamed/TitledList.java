package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的列表 <br />
 */
public final class TitledList {

    /**
     * The list title *
     */
    public String  title;

    /**
     * The list sub title *
     */
    public String  subtitle;

    /**
     * count is set on its own and is not kept equal to items.size().
     */
    public int count;

    /**
     * The list sub items *
     */
    public List<p54> items;

    public TitledList(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        // items starts empty, not null.
        this.items = new ArrayList<p54>();
    }
}
