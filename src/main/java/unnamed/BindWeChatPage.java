package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.ixdevex.uplive.profile.ui.fragment.BindWeChatFragment;

public class BindWeChatPage {
    public BindWeChatFragment bindWeChatFragment;
    public LayoutInflater layoutInflater;
    public ViewGroup viewGroup;
    public BindWeChatPage() {
    }

    public BindWeChatPage(BindWeChatFragment bindWeChatFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.bindWeChatFragment = bindWeChatFragment;
        this.layoutInflater = layoutInflater;
        this.viewGroup = viewGroup;
    }
}
