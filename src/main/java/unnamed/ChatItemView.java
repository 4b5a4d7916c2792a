/*
 * Keeps a chat data object next to the live manager given to the base holder; view setup is empty.
 */
package unnamed;

import android.view.View;

import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;

public class ChatItemView extends BaseHolder {
    public ChatBaseDC chatDc;

    public ChatItemView(LiveManager contro, ChatBaseDC chatDc) {
        super(contro);
        this.chatDc = chatDc;
    }

    @Override
    public void initViews(View view) {

    }
}
