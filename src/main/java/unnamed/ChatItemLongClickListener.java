package unnamed;

import android.content.Context;
import android.view.View;

import com.ixdevex.uplive.chat.model.BaseChatModel;

/** A long press on a chat item's view: hands the item to the listener (which offers its actions). */
public class ChatItemLongClickListener implements View.OnLongClickListener {
    private final Context context;
    private final BaseChatModel item;
    private final ChatDialogListener listener;

    public ChatItemLongClickListener(Context context, BaseChatModel item, ChatDialogListener listener) {
        this.context = context;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null && item != null) {
            listener.onItemLongClick(context, item);
        }
        return true;
    }
}
