/*
 * Hosts a FamilyListFragment inside the shared simple-activity base and stays on the event bus
 * while it is alive, so a FamilyOptEvent of type TO_FINISH_WHEN_JOIN posted elsewhere closes this
 * screen on the main thread.
 */
package com.ixdevex.uplive.family.list;

import android.os.Bundle;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.ixdevex.uplive.main.family.FamilyListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusUtils;
import unnamed.NotNullType;
import unnamed.NullableType;

/**
 * Shows the family list and closes after joining a family
 */
public final class FamilyListActivity extends BaseSimpleActivity<FamilyListFragment> {

    @Override
    @NotNullType
    public FamilyListFragment createFragment() {
        return new FamilyListFragment();
    }

    @Override
    public void onCreate(@NullableType Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so the bus does not keep
        // delivering to a finished activity.
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NullableType FamilyOptEvent event) {
        // A null event, or any other event type, is ignored.
        if ((event != null ? event.getType() : null) == FamilyOptEvent.Type.TO_FINISH_WHEN_JOIN) {
            finish();
        }
    }
}
