/*
 * Puts AvatarPropsLabelHolder on the inflated tab layout of a plain activity and hands it label
 * models built by hand. One test checks that a parent's saved child index picks the selected tab
 * and is left unchanged afterwards. The other passes two parents one after another, each with only
 * the sorted child tab over one prop. It checks that the first parent's tab still holds only its
 * own prop after the second parent is set.
 */
package com.ixdevex.uplive.live.avatar;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.avatar.holder.AvatarPropsLabelHolder;
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel;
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

    /**
     * Set by holderOnItsTabView so the tests can find the TabLayout in the same view the holder
     * uses; each test calls that helper first.
     */
    private View root;

    /** The holder on its tab view, for a plain activity's page. */
    private AvatarPropsLabelHolder holderOnItsTabView() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Inflated with a null parent, so the root stays detached and the layout's root params are
        // not applied.
        root = LayoutInflater.from(host).inflate(R.layout.item_avatar_props_label_tab_txt, null);
        AvatarPropsLabelHolder holder = new AvatarPropsLabelHolder(new LiveManager(host) { });
        holder.initViews(root);
        return holder;
    }

    @Test
    public void aLabelOpensOnItsSavedChildTab() {
        AvatarPropsLabelHolder holder = holderOnItsTabView();
        AvatarPropsLabelModel parent = new AvatarPropsLabelModel();
        ArrayList<AvatarPropsLabelModel> children = new ArrayList<>();
        // Three empty children give tab positions 0 to 2.
        for (int i = 0; i < 3; i++) children.add(new AvatarPropsLabelModel());
        parent.setChildLabelModels(children);
        // Index 2 is the last tab, so a holder that reset the saved index to 0 would fail the
        // first assert.
        parent.setChildLabelIndex(2);
        holder.setPropsLabelModel(parent);
        assertEquals(2, ((TabLayout) root.findViewById(R.id.avatarPropsLabelTab)).getSelectedTabPosition());
        // The index still reads 2 after the tabs are built, so building them did not overwrite the
        // saved choice.
        assertEquals(2, parent.getChildLabelIndex());
    }

    /** A parent label whose only child is the sorted "all" tab, over one prop of its own. */
    private static AvatarPropsLabelModel parentWithSortedTab(long propId) {
        AvatarPropsItemModel prop = new AvatarPropsItemModel();
        prop.setItemId(propId);
        ArrayList<AvatarPropsItemModel> props = new ArrayList<>();
        props.add(prop);
        AvatarPropsLabelModel all = new AvatarPropsLabelModel();
        all.setLabelId(-88888L);
        ArrayList<AvatarPropsLabelModel> children = new ArrayList<>();
        children.add(all);
        AvatarPropsLabelModel parent = new AvatarPropsLabelModel();
        parent.setChildLabelModels(children);
        // The prop is set on the parent; the child tab starts with no props of its own.
        parent.setPropsItemModels(props);
        return parent;
    }

    @Test
    public void eachParentsSortedTabKeepsItsOwnProps() {
        AvatarPropsLabelHolder holder = holderOnItsTabView();
        AvatarPropsLabelModel hats = parentWithSortedTab(1L);
        AvatarPropsLabelModel shoes = parentWithSortedTab(2L);
        holder.setPropsLabelModel(hats);
        // The second call is the one that could leak into the first parent's tab. The check on
        // hats catches the shoes item (id 2) appearing there.
        holder.setPropsLabelModel(shoes);
        ArrayList<AvatarPropsItemModel> hatsTab = hats.getChildLabelModels().get(0).getPropsItemModels();
        // Exactly one item with id 1: the shoes item was neither added nor swapped in.
        assertEquals(1, hatsTab.size());
        assertEquals(1L, hatsTab.get(0).getItemId());
    }
}
