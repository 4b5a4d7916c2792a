package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/** A page's main DC as some managers type it: the page holder the game and list managers call GameDelegate. */
public class DataController extends GameDelegate {
    /** Rows of the social list that a refresh takes out again before rebuilding it. */
    public static final List<LiveListModel> ITEM_TYPE = new ArrayList<>();

    public DataController(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }
}
