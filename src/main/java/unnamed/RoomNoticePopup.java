/*
 * Inflates a bound popup on the first show, fills it from the current notice text and shows it at
 * the bottom of the anchor's window. The host flag decides both the views shown (editor and
 * counter, or plain text) and what OK does: a host sends the trimmed text through LiveRoomApi,
 * while a viewer just closes the popup. Reply and error callbacks are posted back through the
 * manager before they touch views or the room.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.aig.ludoup.R;
import com.ixdevex.uplive.databinding.BroadcastDialogBinding;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.proto.RoomAnchorChangeNotice;

/**
 * The multi-live room's broadcast (room notice) pop (R.layout.broadcast_dialog). Viewers read the
 * notice; the host edits it and OK sends it to the server as the room's new notice, whose reply
 * goes to the room's seat holder (LiveMultiHolder.onNoticeResponse: toast, close, new title).
 */
public class RoomNoticePopup {
    private final LiveManager manager;
    private final View anchor;
    private final boolean isAuthor;
    private final long roomId;
    private String content;
    private PopupWindow popup;
    private BroadcastDialogBinding binding;

    public RoomNoticePopup(LiveManager manager, View anchor, boolean isAuthor, String content, long roomId) {
        this.manager = manager;
        this.anchor = anchor;
        this.isAuthor = isAuthor;
        this.content = content;
        this.roomId = roomId;
    }

    /**
     * Before the first show only the stored text changes; once the views exist it rebinds at once,
     * which also replaces any edit the host was making.
     */
    public RoomNoticePopup setContent(String content) {
        this.content = content;
        if (binding != null) {
            bind();
        }
        return this;
    }

    private void build() {
        binding = BroadcastDialogBinding.inflate(LayoutInflater.from(manager.getContext()));
        binding.tvTitle.setText(R.string.room_broadcast_title);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the editor's characters each time the text changes, so the counter
                // follows typing.
                binding.tvCount.setText(String.valueOf(s.length()));
            }
        });
        binding.btnOk.setOnClickListener(v -> {
            if (isAuthor) {
                sendNotice(binding.etInput.getText().toString().trim());
            } else {
                dismiss();
            }
        });
        // The popup is focusable so the editor can take input; it fills the width and wraps the
        // layout's height.
        popup = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bind();
    }

    /** The host gets the editor filled with the notice, a viewer the notice as text. */
    private void bind() {
        String text = content == null ? "" : content;
        binding.tvBroadcast.setText(text);
        binding.tvBroadcast.setVisibility(isAuthor ? View.GONE : View.VISIBLE);
        binding.etInput.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
        binding.tvCount.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
        // The editor is filled for a viewer too, where it stays hidden.
        binding.etInput.setText(text);
        binding.tvCount.setText(String.valueOf(text.length()));
    }

    private void sendNotice(String notice) {
        // Empty or all-blank input is dropped with no request and no message, and the popup stays
        // open.
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        Logger.d("RoomNoticePopup", "change notice room " + roomId);
        new LiveRoomApi(manager.getContext()).requestAnchorChangeNotice(
                RoomAnchorChangeNotice.Request.newBuilder().setNotice(notice).build(),
                data -> manager.post(() -> {
                    // A null reply is ignored, as is a reply that arrives while the room
                    // controller is not a LiveRoomBase.
                    if (data != null && manager.getDC() instanceof LiveRoomBase) {
                        ((LiveRoomBase) manager.getDC()).getGiftHolder().onNoticeResponse(data);
                    }
                }),
                errorMsg -> manager.post(() -> manager.showToastShort(R.string.notice_change_error)));
    }

    public void show() {
        if (popup == null) {
            build();
        }
        // Showing twice does nothing, and with no anchor the popup is built but never shown.
        if (!popup.isShowing() && anchor != null) {
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        // Does nothing before the first show or when the popup is already hidden.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
