package com.ixdevex.uplive.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.game.ui.UnityGamePageActivity;
import com.ixdevex.uplive.live.game.ui.UnityGamePageFragment;
import com.ixdevex.uplive.live.game.ui.UnityGamePageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The game pages' factory (GameConfigHelper, with the app's GameConfigProcessorImpl installed at
 * start): the Unity game page asks it for its friend list when the game opens the list.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConfigHelperTest {

    @Test
    public void theUnityGameOpensItsFriendList() {
        ActivityController<UnityGamePageActivity> page = Robolectric.buildActivity(UnityGamePageActivity.class).setup();
        UnityGamePageActivity activity = page.get();
        UnityGamePageManager manager = (UnityGamePageManager) ((UnityGamePageFragment) activity.fragment).manager;
        assertNull(activity.findViewById(R.id.recyclerCommon));

        // The game (through the Unity stand-in's bridge) asks for the friend list of a manor.
        manager.handleProtocol("{\"manorId\":\"m7\"}", GameSharkConstant.OPEN_FRIEND_LIST);

        View list = (View) activity.findViewById(R.id.recyclerCommon).getParent();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Put away, the same list (the page's FriendListView) is shown again by the game's next request.
        list.setVisibility(View.GONE);
        manager.handleProtocol("{\"manorId\":\"m8\"}", GameSharkConstant.OPEN_FRIEND_LIST);
        assertEquals(View.VISIBLE, list.getVisibility());
        page.destroy();
    }
}
