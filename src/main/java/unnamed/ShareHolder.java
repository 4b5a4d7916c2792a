package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.model.LiveShareResponse;

/**
 * The room's share panel. The LiveShare response (51010) is stored with setShareResponse and
 * show() opens the channel sheet; a channel hands the share title and link to the system share
 * sheet. showSharePacket (51011, the share message was sent) goes on to the share red packet (1055).
 */
public class ShareHolder extends BaseLiveHolder {
    /** Manager message: open the share red packet. */
    private static final int MSG_SHARE_PACKET = 1055;
    private LiveShareResponse shareResponse;
    private ShareDialog shareDialog;
    /** The share channel picked last (its PP_SHARE_CHANNEL ordinal), -1 before any: the share red packet goes out from there. */
    private int position = -1;

    public ShareHolder(LiveManager manager) {
        super(manager);
    }

    public void setShareResponse(LiveShareResponse shareResponse) {
        this.shareResponse = shareResponse;
    }

    /** Without a stored response or a live page, nothing opens. */
    public void show() {
        if (shareResponse == null || getManager().getContext() == null || getManager().getContext().isFinishing()) {
            return;
        }
        if (shareDialog == null) {
            View anchor = getManager().getContext().getWindow().getDecorView();
            shareDialog = new ShareDialog(getManager(), anchor);
            shareDialog.setOnChannelSelected(item -> {
                position = item.getChannel() == null ? -1 : item.getChannel().ordinal();
                share(shareResponse);
            });
        }
        shareDialog.show();
    }

    private void share(LiveShareResponse response) {
        String link = !TextUtils.isEmpty(response.getShareUrl()) ? response.getShareUrl() : response.getUrl();
        String text = TextUtils.isEmpty(response.getContent()) ? link : response.getContent() + " " + link;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, response.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        getManager().getContext().startActivity(Intent.createChooser(intent, response.getTitle()));
        shareDialog.dismiss();
    }

    public void showSharePacket() {
        sendMessageWhat(MSG_SHARE_PACKET);
    }

    public int getPosition() {
        return position;
    }

    /** Closes the channel sheet (the share red packet was asked for). */
    public void dismiss() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }
}
