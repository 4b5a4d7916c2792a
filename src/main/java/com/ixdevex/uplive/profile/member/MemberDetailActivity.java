package com.ixdevex.uplive.profile.member;

import android.content.Intent;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.ppgooglepay.GooglePayManager;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.common.AppConfig;

import kotlin.Metadata;

import unnamed.Logger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n" +
        "\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n" +
        "\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n" +
        "\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007¢\u0006\u0004\b\u0010\u0010\u0011J\b\u0010\u0003\u001a\u00020\u0002H\u0014J\b\u0010\u0005\u001a\u00020\u0004H\u0014J\n\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0014J\b\u0010\t\u001a\u00020\bH\u0014J\"\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\n\u001a\u00020\u00042\u0006\u0010\u000b\u001a\u00020\u00042\b\u0010\r\u001a\u0004\u0018\u00010\fH\u0014¨\u0006\u0012"}, d2 = {"Lcom/ixdevex/uplive/profile/member/MemberDetailActivity;", "Lcom/ixdevex/uplive/base/BaseSimpleActivity;", "Lcom/ixdevex/uplive/profile/member/MemberDetailFragment;", "A0", "", "S", "Landroid/view/View;", "P", "", "T", "requestCode", "resultCode", "Landroid/content/Intent;", "data", "Lhq3;", "onActivityResult", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public final class MemberDetailActivity extends BaseSimpleActivity<MemberDetailFragment> {

    @Override
    @NonNull
    public MemberDetailFragment createFragment() {
        return MemberDetailFragment.Companion.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            if (AppConfig.googlePayEnabled) {
                if (!GooglePayManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            // 处理异常，例如记录日志
            Logger.error(e);  // 打印异常日志
            // 调用父类的 onActivityResult() 继续处理结果
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @Nullable
    public View getTitleBar() {
        return null;
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    public void initViews() {}
}
