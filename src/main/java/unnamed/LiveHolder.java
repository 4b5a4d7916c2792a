/*
 * LiveBaseHolder subclass that only passes its manager to the base.
 */
package unnamed;

import com.ixdevex.uplive.live.adapter.holder.LiveBaseHolder;

public class LiveHolder extends LiveBaseHolder {

    public LiveHolder(LiveManager manager) {
        super(manager);
    }
}
