/*
 * Hosts a rank list fragment that is built with a false flag. It also reports a lowercase rank
 * type name, read from the rankTypeModel extra of the launching intent.
 */
package com.ixdevex.uplive.profile.ui;

import android.text.TextUtils;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.ui.fragment.RankListFragment;

import java.util.Locale;

import unnamed.Logger;

public class RankListActivity extends BaseSimpleActivity {

    @Override
    public String getRankTypeName() {
        try {
            RankTypeModel rankTypeModel = getIntent().getParcelableExtra("rankTypeModel");
            if (rankTypeModel != null && !TextUtils.isEmpty(rankTypeModel.getName())) {
                // Lowercasing uses the English locale, so the result does not depend on the device
                // language; for example, a name of TOP becomes top.
                return rankTypeModel.getName().toLowerCase(Locale.ENGLISH);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Returns the empty string when the extra is missing, when its name is empty or null, or
        // when reading it throws.
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseFragment createFragment() {
        return RankListFragment.newInstance(false);
    }
}
