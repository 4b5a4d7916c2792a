package unnamed;

import android.view.View;

/**
 * Listener notified when a view is moved.
 */
public interface ViewMoveListener {

    /**
     * Gets scroll and move progress in one call. No range is fixed for either value.
     */
    void onViewMoved(View view, float scrollProgressPercent, float moveProgressPercent);
}
