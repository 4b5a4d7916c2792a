/*
 * Routes handler messages between a guardian list controller and an engine. The constructor
 * creates the list controller, makes it the main display controller, then gives the engine this
 * manager. handleMessage maps integer codes to loading state, toasts, list updates and engine
 * requests. A config is loaded only when one exists and is enabled, and at construction only when
 * the intent's tab extra is also 3. Results arrive as msg.obj, cast per code, so each sender must
 * put the matching type there.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.guardian.engine.GuardianEngine;
import com.ixdevex.uplive.guardian.list.GuardianListController;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;

public class GuardianFragment extends LiveManager {

    private GuardianListController listController;
    private GuardianEngine engine;
    private GuardianConfigs config;

    public GuardianFragment(BaseFragment baseActivity, LayoutInflater inflater, ViewGroup container, GuardianConfigs config) {
        super(baseActivity, inflater, container);
        this.config = config;
        listController = new GuardianListController(this, inflater, container, config);
        setMainDC(listController);
        engine = new GuardianEngine(this);
        // A missing "tab" extra yields 0, so nothing is loaded at construction unless the caller
        // asked for tab 3.
        int defaultTab = getContext().getIntent().getIntExtra("tab", 0);
        if (config != null && config.isEnabled() && defaultTab == 3) {
            engine.loadConfig(config.getId());
        }
    }

    @Override
    public BaseItemHolder getDC() {
        return listController;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Ends loading in both the list controller and this manager without changing any data.
            case 10000:
                listController.setLoading(false);
                dismissLoading();
                break;
            case 19002: //开通守护配置
                dismissLoading();
                // msg.obj must be a GuardianGroupInfo here; any other non-null type throws
                // ClassCastException.
                GuardianGroupInfo groupInfo = (GuardianGroupInfo) msg.obj;
                listController.onConfigLoaded(groupInfo);

                break;
            case 19003: //开通守护配置
                dismissLoading();
                showToastSys(R.string.guard_config_failure);
                break;

            case 19004://购买守护
                showloading();
                Integer dayCycle = (Integer) msg.obj;
                engine.requestGuardians(listController.getTargetUid(), 0L, dayCycle, 1);

                break;
            case 19005://购买守护
                RoomResult result = (RoomResult) msg.obj;
                listController.onRoomResult(result);
                EventBusUtils.post(new GuardianChangedEvent());

                break;
            case 19013:
                // Reload request: with no config or a disabled one, it does nothing, so the list
                // never shows loading without a load being started.
                if (config != null && config.isEnabled()) {
                    listController.setLoading(true);
                    engine.loadConfig(config.getId());
                }
                break;
            case 19011://开通守护列表
                listController.setLoading(false);
                MallGiftGuardWithGradeListInfo.Response user = (MallGiftGuardWithGradeListInfo.Response) msg.obj;
                // A null msg.obj throws NullPointerException on getMyGuardList.
                listController.setGuardList(user.getMyGuardList());
                break;
            case 19012:
                listController.setLoading(false);
                break;
            case 19010:
                showloading();
                // The loading shown here and at 19004 is dismissed in this handler only by the
                // 10000, 19002 and 19003 cases.
                engine.fetchGuardianInfo((Long) msg.obj);
                break;
            default:
                break;
        }

    }
}
