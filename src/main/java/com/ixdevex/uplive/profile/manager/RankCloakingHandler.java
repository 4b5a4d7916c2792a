/*
 * Manages the rank cloaking list screen. It loads pages through RankCloakingEngine, shows them in
 * RankCloakingDC, and keeps hostIds in step so the search screen can mark matching users. Toggles
 * arrive as RankCloakingSetEvent while the page is resumed. Each toggle is forwarded to the
 * engine, applied to hostIds, and recorded as RESULT_CHANGED on the activity. The constructor
 * requests page 1 and switches off the cloaking badge preference.
 */
package com.ixdevex.uplive.profile.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.RankCloakingUserModel;
import com.ixdevex.uplive.profile.dc.RankCloakingDC;
import com.ixdevex.uplive.profile.engine.RankCloakingEngine;
import com.ixdevex.uplive.profile.ui.RankCloakingSearchActivity;
import com.ixdevex.uplive.utils.AlertDialogBuilder;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseItemHolder;
import unnamed.EventBusUtils;
import unnamed.UserSession;
import unnamed.LiveManager;
import unnamed.RankCloakingSetEvent;

public class RankCloakingHandler extends LiveManager {
    public RankCloakingDC cloakingDC;

    public RankCloakingEngine cloakingEngine;

    /**
     * Holds the uids of the pages delivered by 101 since page 1 plus later toggles. It is passed to
     * the search screen so its results can be marked.
     */
    private HashSet<Long> hostIds = new HashSet<>();

    /**
     * Request code used to start the search screen. RESULT_CHANGED is set on this activity
     * whenever a toggle is applied, here or in the search screen.
     */
    public static final int REQUEST_SEARCH = 300;
    public static final int RESULT_CHANGED = 301;

    public static final int MSG_CLOAKING_OFF_DIALOG_CODE = 4001;

    public static final int MSG_CLOAKING_SUCCESS = 200500;
    public static final int MSG_CLOAKING_OFF = 200501;

    public RankCloakingHandler(BaseFragment context, LayoutInflater inflater, ViewGroup vg) {
        super(context, inflater, vg);
        cloakingEngine = new RankCloakingEngine(this);
        cloakingDC = new RankCloakingDC(this, inflater, vg);
        mainDC = cloakingDC;

        // Page 1 is requested as soon as the handler is built, so the view does not wait for an
        // explicit load message.
        cloakingEngine.loadCloakingList(1);
        showloading();
        //关闭隐身红点显示
        UserSession.getPrefs().edit().putBoolean("showCloakingBadge", false).apply();
    }

    @Override
    public BaseItemHolder getDC() {
        return mainDC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 100 shows loading and requests the page number carried in arg1.
            case 100:
                showloading();
                cloakingEngine.loadCloakingList(msg.arg1);
                break;
            case MSG_CLOAKING_SUCCESS:
                dismissLoading();
                int type = msg.arg1;
                // arg1 carries the new cloaking type, which is passed straight to the view.
                cloakingDC.onCloakingTypeChanged(type);
                break;

            case MSG_CLOAKING_OFF:
                // OK, cancel and dismiss all finish the activity, so the screen closes however the
                // dialog ends.
                AlertDialog cloakingDialog = new AlertDialogBuilder(getContext()).createMessageDialog(null, context.getString(R.string.rank_cloaking_off), true);
                cloakingDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                    }
                });

                cloakingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        context.finish();
                    }
                });

                cloakingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        context.finish();
                    }
                });
                cloakingDialog.show();
                break;
            case MSG_CLOAKING_OFF_DIALOG_CODE:
                Bundle bundle = new Bundle();
                // The current hostIds travel as a serializable extra. The activity is started from
                // the fragment, so the REQUEST_SEARCH result returns to the fragment.
                bundle.putSerializable("hostIds", hostIds);
                Intent intent = new Intent(context, RankCloakingSearchActivity.class);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, REQUEST_SEARCH);

                break;
            case 101:
                dismissLoading();
                // msg.obj must be a List of RankCloakingUserModel and arg1 is its page. For
                // example, page 1 with uids {5, 7} followed by page 2 with {9} leaves {5, 7, 9}.
                List<RankCloakingUserModel> hosts = (List<RankCloakingUserModel>) msg.obj;
                // Page 1 (arg1) starts the set afresh; later pages add to it, as the list does.
                if (msg.arg1 <= 1) {
                    hostIds.clear();
                }
                for (RankCloakingUserModel model : hosts) {
                    hostIds.add(model.getUid());
                }
                cloakingDC.setHosts(hosts, msg.arg1);
                break;
            case 10000:
                // 10000 ends loading, shows a long net_error toast, and switches the view to its
                // error state.
                dismissLoading();
                showToastLong(R.string.net_error);
                cloakingDC.showLoadError();
                break;
            default:
                break;

        }
    }

    /**
     * Status 1 adds the uid and any other status removes it. The engine call happens first,
     * whatever the status.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRankCloakingSetEvent(RankCloakingSetEvent event) {
        cloakingEngine.setCloaking(event.uid, event.status);
        if (event.status == 1) {
            hostIds.add(event.uid);
        } else {
            hostIds.remove(event.uid);
        }
        context.setResult(RESULT_CHANGED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause. Events posted while this screen is
        // paused, such as toggles made in the search screen in front of it, reach only the search
        // handler.
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusUtils.unregister(this);
    }
}
