package com.ixdevex.uplive.profile.fansgroup;

import android.content.Intent;

import com.ixdevex.ppgooglepay.GooglePayManager;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.common.AppConfig;

import kotlin.Metadata;

import unnamed.Logger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ\b\u0010\u0003\u001a\u00020\u0002H\u0014J\"\u0010\n\u001a\u00020\t2\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u00042\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0014\u00a8\u0006\r", d2 = {"Lcom/ixdevex/uplive/profile/fansgroup/FansGroupListActivity;", "Lcom/ixdevex/uplive/base/BaseSimpleActivity;", "Lcom/ixdevex/uplive/profile/fansgroup/FansGroupListFragment;", "A0", "", "requestCode", "resultCode", "Landroid/content/Intent;", "data", "Lhq3;", "onActivityResult", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public final class FansGroupListActivity extends BaseSimpleActivity<FansGroupListFragment> {
    @Override    @NonNull
    public FansGroupListFragment createFragment() {
        return new FansGroupListFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            if (AppConfig.googlePayEnabled) {
                //判断googlepay在订单支付中是否case
                //true不需要进一下执行
                if (!GooglePayManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Logger.error(e);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
