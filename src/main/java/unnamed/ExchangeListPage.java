package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.ixdevex.uplive.profile.ui.fragment.ExchangeListFragment;

public class ExchangeListPage {
    public ExchangeListFragment exchangeListFragment;
    public LayoutInflater layoutInflater;
    public ViewGroup viewGroup;
    public ExchangeListPage() {
    }

    public ExchangeListPage(ExchangeListFragment exchangeListFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.exchangeListFragment = exchangeListFragment;
        this.layoutInflater = layoutInflater;
        this.viewGroup = viewGroup;
    }
}
