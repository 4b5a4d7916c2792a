package com.ixdevex.uplive.live.avatar;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.avatar.holder.AvatarPropsLabelHolder;
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.LiveManager;

/** The dress-up's tabbed pager of a label's child labels (AvatarPropsLabelHolder). */
@RunWith(RobolectricTestRunner.class)
public class AvatarPropsLabelHolderTest {

    @Test
    public void aLabelOpensOnItsSavedChildTab() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        View root = LayoutInflater.from(host).inflate(R.layout.item_avatar_props_label_tab_txt, null);
        AvatarPropsLabelHolder holder = new AvatarPropsLabelHolder(new LiveManager(host) { });
        holder.initViews(root);
        AvatarPropsLabelModel parent = new AvatarPropsLabelModel();
        ArrayList<AvatarPropsLabelModel> children = new ArrayList<>();
        for (int i = 0; i < 3; i++) children.add(new AvatarPropsLabelModel());
        parent.setChildLabelModels(children);
        parent.setChildLabelIndex(2);
        holder.setPropsLabelModel(parent);
        assertEquals(2, ((TabLayout) root.findViewById(R.id.avatarPropsLabelTab)).getSelectedTabPosition());
        assertEquals(2, parent.getChildLabelIndex());
    }
}
