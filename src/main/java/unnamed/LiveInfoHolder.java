package unnamed;

import android.view.View;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * All event hooks are empty by default, so subclasses override only the events they handle.
 */
public class LiveInfoHolder extends BaseLiveHolder {
    private final Set<Integer> conferenceUsers = new LinkedHashSet<>();

    public LiveInfoHolder(LiveManager liveManager) {
        super(liveManager);
    }

    @Override
    public void initViews(View rootView) {
    }

    public void onLiveStart() {}

    public void onLiveEnd() {}

    public void onIndexChanged(int index) {}

    public void onCountChanged(int count) {}

    /** A co-host (uid) joined the conference and got a window. */
    public void addConferenceUser(int uid) {
        conferenceUsers.add(uid);
    }

    /** A co-host (uid) left: their audio is no longer mixed in. */
    public void removeAudioUser(int uid) {
        conferenceUsers.remove(uid);
    }

    /** The co-hosts now in the conference. */
    public Set<Integer> getConferenceUsers() {
        return conferenceUsers;
    }

    public void onAttentionResult(AttentionResult result) {}

    public void onGiftInfo(GiftInfo giftInfo) {}

    public void onPanelEvent(PanelEvent event) {}

    /**
     * 设置是否显示
     */
    @Override
    public void setViewsVisible(boolean visible) {
        // This adds nothing to the base behaviour and only delegates.
        super.setViewsVisible(visible);
    }

    public void onVisibilityChanged(boolean visible) {

    }

}
