/*
 * Runs the blacklist screen through message codes: the constructor creates the list controller and
 * the engine, asks the engine for page 1 and shows loading, and onResume does the same. In
 * handleMessage, 102 refreshes from page 1, 103 loads the page in msg.obj, and 10034 asks to
 * remove an id. Codes 10035, 10037, 10036 and 10000 hide loading and then remove a row, show a
 * page, toast a failure or show the empty state.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.dc.ProfileDataController;
import com.ixdevex.uplive.profile.engine.NickEditEngine;

import java.util.List;

//黑名单管理
public class BlacklistFragment extends LiveManager {
    private ProfileDataController controller;
    private NickEditEngine engine;

    public BlacklistFragment(BaseFragment fragment, LayoutInflater inflater, ViewGroup group) {
        super(fragment, inflater, group);
        controller = new ProfileDataController(this, inflater, group);
        engine = new NickEditEngine(this);
        engine.loadBlacklist(1);
        showloading();
    }

    @Override
    public BaseItemHolder getDC() {
        return controller;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 102:
                controller.setLoading(true);
                // The list is cleared before page 1 is requested, whereas 103 keeps the rows
                // already shown.
                controller.resetList();
                engine.loadBlacklist(1);
                break;
            case 103:
                controller.setLoading(true);
                engine.loadBlacklist((Integer) msg.obj);
                break;
            case 10034:
                showloading();
                // obj must be a Long, or the cast throws ClassCastException; arg1 is passed on
                // with the id.
                engine.removeFromBlacklist((Long) msg.obj, msg.arg1);
                break;
            case 10035:
                dismissLoading();
                controller.removeItem(msg.arg1);
                break;
            case 10037:
                dismissLoading();
                controller.setLoading(false);
                controller.showBlacklist((List) msg.obj, msg.arg1);
                break;
            case 10036:
                dismissLoading();
                showToastShort(R.string.black_remove_failed);
                break;
            case 10000:
                dismissLoading();
                controller.setLoading(false);
                controller.showEmpty();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        engine.loadBlacklist(1);
        showloading();
    }
}
