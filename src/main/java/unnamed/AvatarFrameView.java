package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.widget.AvatarFrameUtils;

/**
 * The avatar frame of a seat or result card: the frame the user chose (frame info JSON, resolved
 * by AvatarFrameUtils) is shown on the frame view (R.id.avatar_frame under the given view, or the
 * view itself); without one the frame is hidden.
 */
public class AvatarFrameView {
    private final View frameView;

    public AvatarFrameView(View view) {
        View frame = view == null ? null : view.findViewById(R.id.avatar_frame);
        this.frameView = frame != null ? frame : view;
    }

    /** A seat's frame: its frame type, label id and frame info. */
    public void update(int frameType, int labelId, String frameInfo) {
        show(frameInfo);
    }

    /** A user's frame from the VIP level, premium level and the frame chosen. */
    public void showVip(int vip, int premium, String fixedFrameInfo) {
        show(fixedFrameInfo);
    }

    private void show(String frameInfo) {
        if (frameView == null) {
            return;
        }
        String url = TextUtils.isEmpty(frameInfo) ? null : AvatarFrameUtils.INSTANCE.getAvatarFrame(frameInfo);
        if (TextUtils.isEmpty(url)) {
            frameView.setVisibility(View.GONE);
        } else {
            frameView.setVisibility(View.VISIBLE);
            if (frameView instanceof SimpleDraweeView) {
                ((SimpleDraweeView) frameView).setImageURI(url);
            }
        }
    }
}
