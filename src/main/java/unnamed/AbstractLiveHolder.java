/*
 * Base for live-room holders that also listens for ads. Its ad show and close callbacks do
 * nothing, initViews only defers to BaseLiveHolder, and each subclass must supply bindContent.
 */
package unnamed;

import android.view.View;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;

public abstract class AbstractLiveHolder extends BaseLiveHolder implements AdListener {

    public AbstractLiveHolder(LiveManager liveManager) {
        super(liveManager);
    }

    @Override
    public void onAdShow(BaseAnimator animator) {

    }

    @Override
    public void onAdClose(BaseAnimator animator) {
    }

    public abstract void bindContent();

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }
}
