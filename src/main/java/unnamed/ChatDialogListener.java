package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.BaseChatModel;

/** Told when a chat item shown in a dialog is long-pressed. */
public interface ChatDialogListener {
    void onItemLongClick(Context context, BaseChatModel model);
}
