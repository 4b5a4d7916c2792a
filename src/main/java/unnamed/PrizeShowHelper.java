/*
 * Builds the winners' list in code on each show() call, closes any pop still open and centres the
 * new one on the holder's root view. dismiss() does nothing when no pop is showing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.live.dc.holder.LiveMultiHolder;
import com.ixdevex.uplive.model.json.TurnTablePrizeModel;

import java.util.List;

/**
 * The turntable's last-round winners (first, second and third prize) in a pop over the room: one
 * row per winner with the avatar and the name, in prize order. A tap outside closes it; the holder
 * closes it after 5 s.
 */
public class PrizeShowHelper {
    private final LiveMultiHolder holder;
    private PopupWindow popup;

    public PrizeShowHelper(LiveMultiHolder holder) {
        this.holder = holder;
    }

    public void show(List<TurnTablePrizeModel> models) {
        Context context = holder.getManager().getContext();
        // Sizes are given in dp and converted to px, so the avatar is 40dp square and each inset
        // is 12dp on any screen.
        int avatarSize = DisplayUtil.dp2px(40f);
        int padding = DisplayUtil.dp2px(12f);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding, padding, padding);
        // Alpha 204 of 255 gives black at 80 % opacity, so the room still shows faintly behind it.
        list.setBackgroundColor(Color.argb(204, 0, 0, 0));
        // An empty list still opens a pop, holding only the padding.
        for (int i = 0; i < models.size(); i++) {
            TurnTablePrizeModel model = models.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            SimpleDraweeView avatar = new SimpleDraweeView(context);
            avatar.setImageURI(model.getAvatar());
            row.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            TextView name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setPadding(padding, 0, 0, 0);
            // Rows are numbered from 1, and the uid stands in when there is no name; for example,
            // the second winner with no name and uid 123 reads "2. 123".
            name.setText((i + 1) + ". " + (model.getUserName() != null ? model.getUserName() : String.valueOf(model.getResultUid())));
            row.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The old window is closed before the field is replaced; otherwise it would stay on screen
        // with nothing left to dismiss it.
        dismiss();
        // With the last argument true the window is focusable, which, together with
        // setOutsideTouchable, lets a tap outside close it.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // Without a root view the pop is built but not shown.
        if (holder.rootView != null) {
            popup.showAtLocation(holder.rootView, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
