package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.LiveManager;
import unnamed.RankCloakingResult;

/**
 * The page ProfileFragmentHandler shows: the user's ranking invisibility -- whether it can be on
 * (showStatus, 1 or 0) and how many hosts the user is hidden from (showResult).
 */
public class ProfileEditDC extends PageDisplayController {
    private final TextView statusText;
    private final TextView countText;

    public ProfileEditDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        statusText = new TextView(context);
        countText = new TextView(context);
        root.addView(statusText);
        root.addView(countText);
        setRootView(root);
    }

    /** The hosts the user hides from: their number (the list's count, else its size). */
    public void showResult(RankCloakingResult result) {
        if (result == null || (result.getCode() != null && result.getCode() != ResultResponse.Code.SC_SUCCESS)) {
            manager.showToastSys(R.string.net_error);
            return;
        }
        int count = result.getCount() > 0 ? result.getCount() : result.getList() == null ? 0 : result.getList().size();
        countText.setText(String.valueOf(count));
    }

    /** 0: ranking invisibility is off for the user; otherwise it is available. */
    public void showStatus(Integer status) {
        if (status == null || status == 0) {
            statusText.setText(R.string.rank_cloaking_off);
        } else {
            statusText.setText(R.string.rank_cloaking_guide);
        }
    }

    @Override
    public void bindData() {
    }
}
