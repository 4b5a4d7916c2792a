package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The manager of a list page shown in a fragment; its main DC is the list's page holder. */
public abstract class BaseListManager extends LiveManager {

    public BaseListManager(BaseFragment f, LayoutInflater inflater, ViewGroup container) {
        super(f, inflater, container);
    }

    @Override
    public abstract GameDelegate getDC();
}
