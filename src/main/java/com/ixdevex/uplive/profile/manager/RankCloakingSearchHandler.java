/*
 * Runs the rank cloaking search screen. It searches users through UserSearchEngine and turns each
 * FollowUserModel into a RankCloakingUserModel, marked cloaked when its uid is in hostIds, then
 * shows the results. hostIds comes from the launching intent and changes on each
 * RankCloakingSetEvent. The same event calls RankCloakingEngine and sets RESULT_CHANGED. The
 * handler is subscribed to events from construction until onDestroy.
 */
package com.ixdevex.uplive.profile.manager;

import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.search.UserSearchEngine;
import com.ixdevex.uplive.model.RankCloakingUserModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.engine.RankCloakingEngine;
import com.ixdevex.uplive.utils.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseItemHolder;
import unnamed.EventBusUtils;
import unnamed.LiveManager;
import unnamed.RankCloakingSearchDC;
import unnamed.RankCloakingSetEvent;

public class RankCloakingSearchHandler extends LiveManager {

    private UserSearchEngine searchEngine;
    private RankCloakingEngine engine;
    private RankCloakingSearchDC searchDC;

    /**
     * Changes to this set are not written back to the caller. The list screen learns of them only
     * through RESULT_CHANGED.
     */
    private Set<Long> hostIds;

    public static final int WHAT_FINISH = 100500;

    public RankCloakingSearchHandler(BaseFragment context, LayoutInflater inflater, ViewGroup vg) {
        super(context, inflater, vg);
        // The launching intent must carry a HashSet<Long> under "hostIds".
        hostIds = (HashSet<Long>) this.context.getIntent().getSerializableExtra("hostIds");
        searchEngine = new UserSearchEngine(this);
        engine = new RankCloakingEngine(this);
        searchDC = new RankCloakingSearchDC(this, inflater, vg);
        mainDC = searchDC;
        // Registered at construction rather than on resume, so events are received even while this
        // screen is paused, until onDestroy.
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    public BaseItemHolder getDC() {
        return mainDC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 10080 starts a new search for the query in obj at page 1 with the full loading
            // indicator. 102 below loads page arg1 using the list's own loading state.
            case 10080:
                showloading();
                searchEngine.search((String) msg.obj, 1);
                break;
            // Each user is copied field by field, and cloaked is set only when its uid is in
            // hostIds. With hostIds {7}, results with uids 7 and 8 come out cloaked true and
            // false.
            case 10081:
                dismissLoading();
                searchDC.setLoading(false);
                List<FollowUserModel> users = (List<FollowUserModel>) msg.obj;
                List<RankCloakingUserModel> models = new ArrayList<>();
                for (FollowUserModel model : users) {
                    RankCloakingUserModel userModel = new RankCloakingUserModel();
                    if (hostIds.contains(model.getUid())) {
                        userModel.setCloaked(true);
                    }

                    userModel.setUid(model.getUid());
                    userModel.setGrade(model.getGrade());
                    userModel.setAvatar(model.getAvatar());
                    userModel.setUsername(model.getUsername());
                    userModel.setGender(model.getGender());
                    userModel.setSignature(model.getSignature());
                    userModel.setOfficialAuth(model.getOfficialAuth());
                    userModel.setQualityAuth(model.getQualityAuth());
                    userModel.setUpliveCode(model.getUpliveCode());
                    models.add(userModel);
                }
                searchDC.setSearchResults(models);
                break;
            // 10082 clears both loading states and hides the empty view. 10083 shows the empty
            // view instead.
            case 10082:
                dismissLoading();
                searchDC.setLoading(false);
                searchDC.showEmptyView(false);
                break;
            case 102:
                searchDC.setLoading(true);
                searchEngine.search((String) msg.obj, msg.arg1);
                break;
            case 10083:
                dismissLoading();
                searchDC.showEmptyView(true);
                break;
            case WHAT_FINISH:
                context.finish();
                break;
            // 200501 is the same value as RankCloakingHandler.MSG_CLOAKING_OFF. It shows the same
            // dialog, which finishes this screen however it is closed.
            case 200501:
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
        }
    }

    /**
     * MAIN thread mode lets showloading run on the UI thread. The indicator stays until a later
     * message calls dismissLoading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankCloakingSetEvent(RankCloakingSetEvent event) {
        engine.setCloaking(event.uid, event.status);

        if (event.status == 1) {
            hostIds.add(event.uid);
        } else {
            hostIds.remove(event.uid);
        }
        context.setResult(RankCloakingHandler.RESULT_CHANGED);
        showloading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
