package unnamed;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;

/**
 * The anchor's info card in the room. It keeps whether the viewer follows the anchor: a follow
 * response (onFollowed) or a follow-state change (setFollowState) for the anchor updates it.
 */
public class AnchorInfoHolder extends BaseLiveHolder {
    private boolean followed;

    public AnchorInfoHolder(LiveManager manager, boolean needsRefresh) {
        super(manager, needsRefresh);
    }

    public void onFollowed(long uid) {
        setFollowState(true, uid);
    }

    /** Only a state for the room's anchor changes the card. */
    public void setFollowState(boolean followed, long uid) {
        if (uid == getAuthorUid()) {
            this.followed = followed;
        }
    }
}
