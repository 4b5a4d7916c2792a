/*
 * Inflates the pay prompt's layout, wraps it in a Dialog and wires its three buttons. The
 * RoomConf.Gift constructor turns the gift into text of its num and gift id joined by " x ", then
 * delegates to the string constructor. Every click goes through click. It passes the dialog and
 * button id to the listener when there is one, leaving dismissal to that listener, and dismisses
 * the dialog itself when the listener is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.utils.AlertDialogBuilder;

/**
 * The prompt of a gift room: entering costs the room's gift. "Enter" pays (onPay), close cancels
 * (onCancel); with more rooms to swipe to, the second button skips to the next room (onSkip),
 * else it cancels. Each button gets the dialog and its DialogInterface button id.
 */
public class GiftPayDialog {
    private final Dialog dialog;

    public GiftPayDialog(RoomConf.Gift gift, LiveManager manager, DialogInterface.OnClickListener onCancel,
                         DialogInterface.OnClickListener onPay, Boolean hasMore, DialogInterface.OnClickListener onSkip) {
        // A null gift gives an empty description; for example, num 3 and id 12 give "3 x 12".
        this(gift == null ? "" : gift.getNum() + " x " + gift.getGiftId(), manager, onCancel, onPay, hasMore, onSkip);
    }

    public GiftPayDialog(String gift, LiveManager manager, DialogInterface.OnClickListener onCancel,
                         DialogInterface.OnClickListener onPay, Boolean hasMore, DialogInterface.OnClickListener onSkip) {
        View view = LayoutInflater.from(manager.getContext()).inflate(R.layout.live_into_pay_dialog, null);
        dialog = AlertDialogBuilder.create(view, manager.getContext());
        // Back presses and outside taps don't close it, so every exit goes through one of the
        // buttons.
        dialog.setCancelable(false);
        ((TextView) view.findViewById(R.id.tvDesc)).setText(
                manager.getString(R.string.live_list_recharge_message, gift == null ? "" : gift));
        TextView ok = view.findViewById(R.id.tvOk);
        ok.setText(R.string.live_list_recharge_enter);
        ok.setOnClickListener(v -> click(onPay, DialogInterface.BUTTON_POSITIVE));
        view.findViewById(R.id.ivClose).setOnClickListener(v -> click(onCancel, DialogInterface.BUTTON_NEGATIVE));
        // Skip is offered only when hasMore is TRUE (null counts as false) and onSkip exists.
        // Otherwise the second button cancels, but it still reports BUTTON_NEUTRAL rather than
        // BUTTON_NEGATIVE.
        boolean skip = Boolean.TRUE.equals(hasMore) && onSkip != null;
        TextView second = view.findViewById(R.id.tvCancel);
        second.setText(skip ? R.string.skip : R.string.cancel);
        second.setOnClickListener(v -> click(skip ? onSkip : onCancel, DialogInterface.BUTTON_NEUTRAL));
    }

    private void click(DialogInterface.OnClickListener listener, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        } else {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void showDialog() {
        dialog.show();
    }
}
