package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.model.MessageListParam;

/** Page manager of a message-list screen; its main DC is a BaseMessageListDC built with the same param. */
public class BaseMessageFragment extends LiveManager {
    public final MessageListParam messageListParam;

    public BaseMessageFragment(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container);
        this.messageListParam = param;
    }
}
