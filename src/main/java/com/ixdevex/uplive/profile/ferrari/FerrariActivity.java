package com.ixdevex.uplive.profile.ferrari;

import com.ixdevex.uplive.base.BaseSimpleActivity;

import kotlin.Metadata;

import unnamed.AnalyticsEvents;
import androidx.annotation.NonNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0006\u0010\u0007J\b\u0010\u0003\u001a\u00020\u0002H\u0014J\b\u0010\u0005\u001a\u00020\u0004H\u0016\u00a8\u0006\b", d2 = {"Lcom/ixdevex/uplive/profile/ferrari/FerrariActivity;", "Lcom/ixdevex/uplive/base/BaseSimpleActivity;", "Lcom/ixdevex/uplive/profile/ferrari/FerrariFragment;", "A0", "", "O", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public final class FerrariActivity extends BaseSimpleActivity<FerrariFragment> {
    @Override    @NonNull
    public FerrariFragment createFragment() {
        return FerrariFragment.FerrariFragmentFactory.newInstance();
    }

    @Override    @NonNull
    public String getPageName() {
        return AnalyticsEvents.INSTANCE.getStopCar();
    }
}
