package unnamed;

import android.view.View;

/** A guest seat of a voice room (multi_live_list_item_voice): the plain MultiSeatViewHolder seat. */
public class BaseAvatarHolder extends MultiSeatViewHolder {

    public BaseAvatarHolder(LiveManager manager, View itemView, ItemListener listener) {
        super(manager, itemView, listener);
    }
}
