/*
 * Settings screen manager that builds an AboutPage from the same inflater and container and
 * registers it as the main DC through setMainDC, so getDC returns that same page.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.settings.about.AboutPage;

/**
 * @Description 设置里的 dc
 */
public class DcFragment extends LiveManager {

    public AboutPage settingsDc;

    public DcFragment(BaseFragment fragment, LayoutInflater inflater, ViewGroup viewGroup) {
        super(fragment, inflater, viewGroup);
        settingsDc = new AboutPage(this, inflater, viewGroup);
        setMainDC(settingsDc);
    }

    @Override
    public BaseItemHolder getDC() {
        return settingsDc;
    }

    /**
     * Messages are ignored here.
     */
    @Override
    public void handleMessage(Message msg) {
    }

}
