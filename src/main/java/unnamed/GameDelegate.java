package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.PageDisplayController;

/** A page's main DC as the game and list managers type it: a PageDisplayController page holder. */
public class GameDelegate extends PageDisplayController {
    public GameDelegate(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }
}
