package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.profile.ui.fragment.ProfileImagePreviewFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import kotlin.Metadata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\u0000\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\t\u0010\nJ\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0016J\b\u0010\u0006\u001a\u00020\u0004H\u0016J\u0006\u0010\b\u001a\u00020\u0007\u00a8\u0006\u000b", d2 = {"Lcom/ixdevex/uplive/profile/ui/ProfileImagePreviewActivity;", "Lcom/ixdevex/uplive/base/BaseUpActivity;", "Landroid/os/Bundle;", "savedInstanceState", "Lhq3;", "onCreate", "finish", "Lcom/ixdevex/base/BaseFragment;", "x0", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public final class ProfileImagePreviewActivity extends BaseUpActivity {
    public void doNothing() {

    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.feed_media_container);
        if (bundle == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction fragmentTransaction;

            BaseFragment createFragment = createPreviewFragment();

            fragmentTransaction = beginTransaction.add(R.id.container, createFragment);

            VdsAgent.onFragmentTransactionAdd(beginTransaction, R.id.container, createFragment, fragmentTransaction);
            fragmentTransaction.commit();

        }
    }

    @NonNull
    public final BaseFragment createPreviewFragment() {
        return ProfileImagePreviewFragment.Companion.newInstance();
    }
}
