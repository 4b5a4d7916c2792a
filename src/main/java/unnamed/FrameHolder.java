package unnamed;

import android.view.View;

/** The avatar frame of a friends-list row (see AvatarFrameHelper). */
public class FrameHolder extends AvatarFrameHelper {
    public FrameHolder(View view) {
        super(view);
    }
}
