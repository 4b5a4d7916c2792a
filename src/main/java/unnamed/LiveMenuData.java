package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the bottom bar's menu.
 */
public class LiveMenuData {
    public final List<BottomIconItem> items = new ArrayList<>();
}
