package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdevex.uplive.base.BaseDC;

/** The page EmptyDC hosts: an empty view that shows nothing and handles nothing. */
public class EmptyPresenter extends BaseDC {
    public EmptyPresenter(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        setRootView(new FrameLayout(inflater.getContext()));
    }
}
