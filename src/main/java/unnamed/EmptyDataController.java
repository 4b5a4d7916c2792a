/*
 * A page display controller that hands its manager, inflater and container to the parent and binds
 * no data, so bindData leaves the views unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.base.PageDisplayController;

public class EmptyDataController extends PageDisplayController {

    public EmptyDataController(@NonNull LiveManager baseManager, @NonNull LayoutInflater layoutInflater, ViewGroup container) {
        super(baseManager, layoutInflater, container);
    }

    @Override
    public void bindData() {
    }
}
