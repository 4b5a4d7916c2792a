package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdevex.uplive.base.BaseDC;

/**
 * The page MultiVoiceManager hosts. Its manager only creates it and ignores every message, and no
 * other file calls into it, so it is a plain container view with no content of its own.
 */
public class MultiVoiceDataCenter extends BaseDC {
    public MultiVoiceDataCenter(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        setRootView(new FrameLayout(inflater.getContext()));
    }
}
