package com.ixdevex.uplive.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.dc.holder.AvatarHolder;
import com.ixdevex.uplive.profile.manager.AvatarEditHandler;

/** Edits the profile photos; with EXTRA_OPEN_PROFILE true the own profile opens after saving. */
public class PhotoEditActivity extends BaseSimpleActivity {
    public static final String EXTRA_OPEN_PROFILE = "openProfile";

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** A picture picked for the photo wall goes to the page's manager (MSG_ADD_PHOTO). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AvatarHolder.PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null
                && fragment instanceof Page && ((Page) fragment).page != null) {
            ((Page) fragment).page.sendMessage(((Page) fragment).page.obtainMessage(AvatarEditHandler.MSG_ADD_PHOTO, data.getData().toString()));
        }
    }

    /** Builds the page (AvatarEditHandler) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new AvatarEditHandler(this, inflater, container);
            return page.getDC().getView();
        }
    }
}
