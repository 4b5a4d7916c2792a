package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdevex.garuda.chatroom.proto.Constant;

/**
 * The host's view of a viewer's request in the chat (e.g. "let me join"): the user's name and the
 * request text at the bottom of the room. A tap hands the view to the listener, which invites the
 * user; dismiss closes it.
 */
public class UserRequestView {
    private final LiveManager manager;
    private final View root;
    private PopupWindow popup;
    private TextView nameView;
    private TextView requestView;

    public UserRequestView(LiveManager manager, View root) {
        this.manager = manager;
        this.root = root;
    }

    public void showRequest(String request, Constant.UserInfo info, View.OnClickListener listener) {
        if (popup == null) {
            LinearLayout content = new LinearLayout(manager.getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            nameView = new TextView(manager.getContext());
            requestView = new TextView(manager.getContext());
            content.addView(nameView);
            content.addView(requestView);
            popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
            popup.setOutsideTouchable(true);
        }
        nameView.setText(info == null ? "" : info.getUserName());
        requestView.setText(request);
        popup.getContentView().setOnClickListener(listener);
    }

    /** Shows the last request; nothing before showRequest or without the room's view. */
    public void show() {
        if (popup != null && !popup.isShowing() && root != null && root.getWindowToken() != null) {
            popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
