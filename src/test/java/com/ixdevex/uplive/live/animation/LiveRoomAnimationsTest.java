package com.ixdevex.uplive.live.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;
import com.ixdevex.uplive.live.animation.animation.pokemon.fire.FirePokemonAnimation;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.live.widget.LiveAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's full-screen animations (LiveAnimationHolder's views): the pet of a fight running in the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAnimationsTest {

    @Test
    public void theRoomsRunningPetFightShowsItsPet() throws InterruptedException {
        AppRun.signIn(100001L);
        // Omar's room has a fire pet (built-in gift 2001) sent by Lina fighting (the stand-in's room config)
        LiveWatchActivity activity = LiveRoomRun.watch(700002L);
        LiveAnimationView fight = activity.findViewById(R.id.ivFightAnim);
        AppRun.idleUntil("the pet on the fight view", () -> fight.getCurrentAnimation() != null);
        assertTrue(fight.getCurrentAnimation() instanceof FirePokemonAnimation);
        PokemonAnimation pet = (PokemonAnimation) fight.getCurrentAnimation();
        assertEquals("fight-31", pet.getTransactionId());
        assertEquals(80, pet.getEnergy());
        assertEquals("Lina", pet.getUserInfo().getUserName());
    }
}
