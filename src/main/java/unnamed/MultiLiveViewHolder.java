/*
 * Binds one seat of a multi-person live layout to its views. updateView applies the base binding
 * first, then sets the position label, bottom divider, dim cover, video or voice background,
 * avatar and coin row from the model. An empty seat (uid 0) loses any video child. An occupied
 * seat has the model's video view moved into this holder's container by attachVideoView. Any
 * exception during binding is logged, and the remaining steps are skipped.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MultiLiveViewHolder extends MultiSeatViewHolder {

    private View blackCover, voiceBackground, bottomLine;
    private SimpleDraweeView avatarView, loadingView;
    private TextView positionText2;
    private LinearLayout coinLayout;
    private FrameLayout videoContainer;

    public MultiLiveViewHolder(LiveManager toaster, View view, ItemListener l) {
        super(toaster, view, l);
        blackCover = view.findViewById(R.id.ivBlackCover);
        voiceBackground = view.findViewById(R.id.llVoicebg);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.sdAvatarBig);
        loadingView = (SimpleDraweeView) view.findViewById(R.id.ivVideoLoading);
        bottomLine = view.findViewById(R.id.ivLineBottom);
        positionText2 = (TextView) view.findViewById(R.id.tvPosition);
        coinLayout = (LinearLayout) view.findViewById(R.id.llCoin);
        videoContainer = (FrameLayout) view.findViewById(R.id.flVideoContainer);
    }

    @Override
    public void updateView() {
        super.updateView();
        try {
            int seat = getModel().getSeatIndex();
            // The label and loading image are hidden first, so each bind starts from a known state
            // before the seat rules turn them back on.
            positionText2.setVisibility(View.GONE);
            // Each visibility change is reported to VdsAgent, the GrowingIO tracking SDK, right
            // after the view changes.
            VdsAgent.onSetViewVisibility(positionText2, View.GONE);
            loadingView.setVisibility(View.GONE);
            // Seats above 5 hide the bottom divider; for example, seat 6 gets GONE and seat 5 gets
            // VISIBLE.
            int bottomLineVisibility = seat > 5 ? View.GONE : View.VISIBLE;
            bottomLine.setVisibility(bottomLineVisibility);
            VdsAgent.onSetViewVisibility(bottomLine, bottomLineVisibility);
            // Seat 0 gets the author label text, the author background and the wider width; every
            // other seat gets the normal width.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) positionText2.getLayoutParams();
            if (seat == 0) {
                positionText2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(positionText2, View.VISIBLE);
                lp.width = getManager().getDimenForPixSize(R.dimen.multi_position_width_author);
                positionText2.setText(getManager().getString(R.string.multi_live_author));
                positionText2.setBackgroundResource(R.drawable.multi_item_position_author_bg);
            } else {
                lp.width = getManager().getDimenForPixSize(R.dimen.multi_position_width_normal);
            }
            int blackCoverVisibility = getModel().isDimmed() ? View.VISIBLE : View.GONE;
            blackCover.setVisibility(blackCoverVisibility);
            VdsAgent.onSetViewVisibility(blackCover, blackCoverVisibility);
            if (getModel() != null) {
                // A uid of 0 marks an empty seat. Only the video container is cleared; the avatar,
                // voice background and coin row keep whatever earlier binds set.
                if (getModel().getUid() == 0) {
                    videoContainer.removeAllViews();
                } else {
                    attachVideoView();
                    // Occupied seats above 0 show their index on the video index background; for
                    // example, seat 3 shows "3". Seat 0 keeps the author label.
                    if (getModel().getSeatIndex() > 0) {
                        positionText2.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(positionText2, View.VISIBLE);
                        positionText2.setBackgroundResource(R.drawable.multi_video_index_bg);
                        positionText2.setText(String.valueOf(seat));
                    }
                    // With video on, the loading image shows and the voice background is hidden.
                    // With video off, the voice background shows and the loading image stays
                    // hidden from the reset above.
                    if (getModel().isVideoOn()) {
                        loadingView.setVisibility(View.VISIBLE);
                        voiceBackground.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(voiceBackground, View.GONE);
                    } else {
                        voiceBackground.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(voiceBackground, View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(getModel().getAvatar())) {
                        // The avatar and loading images load the same resized URL, made by
                        // appending "_100_100" through ImageUrlUtil. An empty avatar leaves both
                        // images as they were.
                        avatarView.setImageURI(Uri.parse(ImageUrlUtil.appendSuffix(getModel().getAvatar(), "_100_100")));
                        loadingView.setImageURI(Uri.parse(ImageUrlUtil.appendSuffix(getModel().getAvatar(), "_100_100")));
                    }
                    // Boolean.FALSE.equals treats null as "show", so only an explicit false hides
                    // the coin row. INVISIBLE keeps the row's space in the layout.
                    if (Boolean.FALSE.equals(getModel().isShowInfo())) {
                        coinLayout.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(coinLayout, View.INVISIBLE);
                    } else {
                        coinLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(coinLayout, View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Moves the model's video view into this container only when it is not already the first
     * child, so rebinding the same seat does not detach and re-add the live view.
     */
    private void attachVideoView() {
        View videoView = getModel().getVideoView();
        if (videoView != null) {
            if (videoContainer.getChildCount() == 0 || videoContainer.getChildAt(0) != getModel().getVideoView()) {
                try {
                    // A view can have only one parent, and addView throws IllegalStateException if
                    // the view already has one. This call empties every child of the old parent,
                    // not only the video view.
                    if (videoView.getParent() != null && videoView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) videoView.getParent()).removeAllViews();
                    }
                } catch (Exception e) {
                    Logger.printException(e);
                }
                videoContainer.removeAllViews();
                videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoContainer.addView(videoView);
                // The tag records which uid's video the container currently holds.
                videoContainer.setTag(getModel().getUid());
            }
        } else {
            // With no video view, the container is emptied.
            videoContainer.removeAllViews();
        }
    }

    /**
     * Returns the video container as the content view rather than the whole item view.
     */
    @Override
    public View getContentView() {
        return videoContainer;
    }
}
