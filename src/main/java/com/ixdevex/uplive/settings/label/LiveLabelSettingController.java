/*
 * Drives the live-label selection screen. It shows a loading view until onLabelsLoaded receives
 * the labels on offer and the user's saved keys, then builds a LabelSelectAdapter and hands it
 * selectedLabels. The toolbar's save action posts MSG_SAVE_LABELS with the selection to the
 * manager. originalLabels keeps the string form of the saved keys so confirmExit can detect edits
 * when the user leaves.
 */
package com.ixdevex.uplive.settings.label;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.ixdevex.uplive.proto.UserLabelGet;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.EmptyViewHelper;
import unnamed.LabelSelectAdapter;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;

public class LiveLabelSettingController extends PageDisplayController {
    private LabelSelectAdapter labelAdapter;
    private List<String> selectedLabels;
    private EmptyViewHelper labelLoader;
    /**
     * String form of the saved key list as produced by List.toString, e.g. "[a, b]"; it stays ""
     * until a non-empty key list arrives.
     */
    private String originalLabels = "";

    public LiveLabelSettingController(@NonNull LiveManager host, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(host, inflater, container);
        inflateView(R.layout.live_label_setting, inflater, container);
    }

    /**
     * Allows at most three labels; with four selected only the limit toast shows and nothing is
     * sent.
     */
    private void saveLabels() {
        if (selectedLabels.size() > 3) {
            manager.showToastSys(R.string.select_label_limit_max);
        } else {
            manager.sendMessage(manager.obtainMessage(LiveLabelSettingPresenter.MSG_SAVE_LABELS, selectedLabels));
        }
    }

    @Override
    public void initViews() {
        UpToolBar upToolBar = new UpToolBar(activity.getWindow().getDecorView(), manager.getContext());
        upToolBar.setTitle(R.string.select_live_label);
        upToolBar.setRightText(R.string.save);

        upToolBar.getRightView().setOnClickListener(this);
        labelLoader = new EmptyViewHelper(activity, manager);
        // selectedLabels is created only here, so saveLabels, confirmExit and onLabelsLoaded need
        // initViews to have run first.
        selectedLabels = new ArrayList<>();
        labelLoader.showLoading();
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        if (view.getId() == R.id.tv_right) {
            // Save is ignored until onLabelsLoaded has built the adapter, which happens only when
            // at least one label was offered.
            if (labelAdapter == null) {
                return;
            }
            saveLabels();
        }
    }

    public boolean confirmExit() {
        // && binds tighter than ||, so the selection counts as unchanged when its string equals
        // originalLabels, or when both are empty. The comparison is order-sensitive: [b, a]
        // against "[a, b]" counts as an edit.
        if (selectedLabels.toString().equals(originalLabels) || CollectionUtils2.isEmpty(selectedLabels) && originalLabels.equals("")) {
            // If nothing changed and the screen was opened from start-live, this reopens
            // start-live with parameters read from this intent, finishes, and returns false so the
            // activity skips its own back handling.
            if (manager.getContext().getIntent().getBooleanExtra("isFromStartLive", false)) {
                Navigator.openStartLive(manager.getContext(), LiveBaseUtil.readParams(manager.getContext().getIntent()));
                manager.getContext().finish();
                return false;
            } else {
                return true;
            }
        } else {
            // With edits, one dialog listener finishes the host activity without saving and the
            // other runs saveLabels. Returning false keeps the back press from closing the screen
            // while the dialog is up.
            manager.showAlert(0, R.string.select_label_save, R.string.cancel, R.string.save,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getHost(LiveLabelSettingController.this).getContext().finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            saveFromDialog(LiveLabelSettingController.this);
                        }
                    });
            return false;
        }
    }

    public void onLabelsLoaded(UserLabelGet.Response response) {
        selectedLabels.clear();
        // With an empty offered list nothing below runs: the loading view stays up, no adapter is
        // built, and the selection stays cleared.
        if (CollectionUtils2.isNotEmpty(response.getLabelListList())) {
            labelLoader.hideLoading();
            //开始装配标签列表
            if (CollectionUtils2.isNotEmpty(response.getUserLabelKeyListList())) {
                selectedLabels.addAll(response.getUserLabelKeyListList());
                //从选中标签中删除已不在标签列表里的无效标签
                List<String> deleteLabels = new ArrayList<>();
                deleteLabels.addAll(response.getUserLabelKeyListList());
                // deleteLabels loses one occurrence per offered label, then removeAll strips every
                // remaining key from the selection. Example: saved [a, x] and offered [a, b] leave
                // deleteLabels [x] and selection [a], while originalLabels records "[a, x]", so
                // confirmExit treats "[a]" as an edit.
                for (LabelDetailInfoOuterClass.LabelDetailInfo info : response.getLabelListList()) {
                    deleteLabels.remove(info.getLabel());
                }
                selectedLabels.removeAll(deleteLabels);
                Logger.d("LabelSettings", "delete label " + deleteLabels.toString());
                originalLabels = response.getUserLabelKeyListList().toString();
            }

            labelAdapter = new LabelSelectAdapter(manager, activity, response.getLabelListList(), null, null);
            labelAdapter.setSelectedLabels(selectedLabels);
            labelAdapter.refresh();
        }
    }

    /**
     * Static helpers let the anonymous dialog listeners reach saveLabels and the manager.
     */
    private static void saveFromDialog(LiveLabelSettingController controller){
        controller.saveLabels();
    }

    private static LiveManager getHost(LiveLabelSettingController controller){
        return controller.manager;
    }
}
