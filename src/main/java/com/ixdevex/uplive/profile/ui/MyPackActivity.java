package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import unnamed.MyPackFragment;

/** My backpack: props and gifts (extra "expired" opens the expired items). */
public class MyPackActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Builds the page (MyPackFragment) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new MyPackFragment(this, inflater, container);
            return page.getDC().getView();
        }
    }
}
