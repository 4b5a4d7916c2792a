package unnamed;

import android.view.View;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;

/**
 * All event hooks are empty by default, so subclasses override only the events they handle.
 */
public class LiveInfoHolder extends BaseLiveHolder {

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
