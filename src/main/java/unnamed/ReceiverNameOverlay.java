package unnamed;

import android.content.Context;

/**
 * The receiver's name, shown over the gift animation between the sender's name and the gift label. It fades in
 * over 300 ms, smaller and lower than the sender's name.
 */
public class ReceiverNameOverlay extends UserNameOverlay {
    public ReceiverNameOverlay(Context context, String text) {
        super(context, text, 14.0F, 225.0F);
    }
}
