/*
 * Routes check-in messages between a view holder (CheckinDc) and a network engine. Codes 2 and 4
 * ask the engine to fetch check-in info or to perform the check-in. Codes 1 and 3 hand the results
 * carried in msg.obj to the holder, code 5 shows a network error toast, and other codes are
 * ignored. Both constructors build the holder first, register it as the main DC, and only then
 * create the engine.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.checkin.CheckinDc;
import com.ixdevex.uplive.checkin.CheckinDialog;
import com.ixdevex.uplive.checkin.CheckinEngine;
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse;
import com.ixdevex.uplive.model.checkin.CheckinResultModel;

public class CheckinController extends LiveManager {

    private CheckinDc checkinDc;
    private CheckinEngine checkinEngine;

    public CheckinController(@NonNull BaseActivity context, CheckinDialog uidChangeDialog) {
        super(context);
        checkinDc = new CheckinDc(this, uidChangeDialog);
        this.setMainDC(checkinDc);
        // The engine is created after the holder is registered, so any message it posts back finds
        // checkinDc already set.
        checkinEngine = new CheckinEngine(this);
    }

    @Override
    public BaseItemHolder getDC() {
        return checkinDc;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:{
                // msg.obj must be a CheckinInfoResponse here; any other type throws
                // ClassCastException because this handler has no guard.
                CheckinInfoResponse checkinInfoResponse = (CheckinInfoResponse) msg.obj;
                checkinDc.showCheckinInfo(checkinInfoResponse);
                break;
            }
            case 2:{
                checkinEngine.requestCheckinInfo();
                break;
            }
            case 3:{
                checkinDc.showCheckinResult((CheckinResultModel) msg.obj);
                break;
            }
            case 4:{
                checkinEngine.requestCheckin();
                break;
            }
            case 5:{
                showNetErrorToast();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fragment variant: the holder inflates its own view from the given inflater and container
     * instead of using a dialog.
     */
    public CheckinController(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container) {
        super(baseFragment, inflater, container);
        checkinDc = new CheckinDc(this, inflater, container);
        this.setMainDC(checkinDc);
        checkinEngine = new CheckinEngine(this);
    }
}
