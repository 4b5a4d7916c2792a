/*
 * Runs the label settings page through Handler messages. The constructor builds the controller,
 * registers it as the main DC, then asks the presenter to load labels. Replies arrive later as
 * message codes. A save request shows the loading dialog, and each save result dismisses it. A
 * successful save finishes the activity, first opening start-live when the launching intent asks
 * for it.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.proto.UserLabelGet;
import com.ixdevex.uplive.settings.label.LiveLabelSettingController;
import com.ixdevex.uplive.settings.label.LiveLabelSettingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Page manager of the live-label settings: loads the label catalogue and the user's labels, saves
 * the chosen ones (MSG_SAVE_LABELS from the page) and closes the page, or goes on to start live
 * when the page was opened from there.
 */
public class LiveLabelSettingManager extends LiveManager {
    private final LiveLabelSettingController dc;
    private final LiveLabelSettingPresenter presenter;

    public LiveLabelSettingManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // The controller is made and set as main DC before the presenter exists, so a load reply
        // handled in handleMessage finds dc already assigned.
        dc = new LiveLabelSettingController(this, inflater, container);
        setMainDC(dc);
        presenter = new LiveLabelSettingPresenter(this);
        presenter.loadLabels();
    }

    @Override
    public LiveLabelSettingController getDC() {
        return dc;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LiveLabelSettingPresenter.MSG_SAVE_LABELS:
                showloading();
                // msg.obj must be a list of strings: another type throws ClassCastException and
                // null throws here. It is copied, so later changes to the page's list don't reach
                // the save.
                presenter.saveLabels(new ArrayList<>((List<String>) msg.obj));
                break;
            case LiveLabelSettingPresenter.MSG_LOAD_SUCCESS:
                dc.onLabelsLoaded((UserLabelGet.Response) msg.obj);
                break;
            case LiveLabelSettingPresenter.MSG_SAVE_SUCCESS:
                dismissLoading();
                // The extra defaults to false. When it is true, start-live opens with params read
                // from the same intent, and the activity finishes either way.
                if (context.getIntent().getBooleanExtra("isFromStartLive", false)) {
                    Navigator.openStartLive(context, LiveBaseUtil.readParams(context.getIntent()));
                }
                context.finish();
                break;
            case LiveLabelSettingPresenter.MSG_SAVE_FAILED:
                dismissLoading();
                showToastShort(R.string.save_failed);
                break;
            case LiveLabelSettingPresenter.MSG_LOAD_FAILED:
            // Code 10000 takes the same path as a load failure: it dismisses loading and shows the
            // network error toast.
            case 10000:
                dismissLoading();
                showNetErrorToast();
                break;
            default:
                break;
        }
    }
}
