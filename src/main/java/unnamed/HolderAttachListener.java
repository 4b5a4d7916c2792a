/*
 * Receives a HolderAttachment through separate attach and detach callbacks.
 */
package unnamed;

import com.ixdevex.uplive.live.dc.holder.attach.HolderAttachment;

public interface HolderAttachListener {
    void onAttached(HolderAttachment holder);

    void onDetached(HolderAttachment holder);
}
