package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.BaseFragment2;

/** A page's main DC as the game and list managers type it: a BaseFragment2 page holder. */
public class GameDelegate extends BaseFragment2 {
    public GameDelegate(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }
}
