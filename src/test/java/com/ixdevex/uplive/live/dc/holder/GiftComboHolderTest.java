/*
 * Builds a GiftComboHolder around a bare root view and a single combo button, starts a combo and
 * advances the main looper past its countdown. It then checks that the stop callback ran exactly
 * once, that the button was hidden and that the holder's repeating tick left no message on the
 * manager.
 */
package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.aig.ludoup.R;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LiveManager;

/** The gift combo button's countdown (GiftComboHolder): an untouched combo ends by itself after about 3.1 s. */
@RunWith(RobolectricTestRunner.class)
public class GiftComboHolderTest {

    @Test
    public void anUntouchedComboEndsOnceAndItsTickStops() {
        Context context = RuntimeEnvironment.getApplication();
        // The empty subclass gives a usable manager instance; the holder posts its tick messages
        // on it, and the final check inspects them.
        LiveManager manager = new LiveManager(context) { };
        FrameLayout root = new FrameLayout(context);
        View button = new View(context);
        // initView looks the combo button up by this id, so it must be set before the view is
        // added.
        button.setId(R.id.flLianfa);
        root.addView(button);
        int[] stops = {0};
        // The stop callback counts how many times the combo ended.
        GiftComboHolder holder = new GiftComboHolder(manager, v -> { }, () -> {
            stops[0]++;
            return Unit.INSTANCE;
        }, "test");
        holder.initView(root);

        holder.showCombo();
        // Five seconds covers the roughly 3.1 s countdown with room to spare, so any repeated stop
        // or leftover tick would also show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The callback must fire exactly once; a second stop would mean the countdown ended twice.
        assertEquals(1, stops[0]);
        assertEquals(View.GONE, button.getVisibility());
        // the 100 ms tick ended with the combo: nothing of it is left on the manager
        assertFalse("the combo's tick still runs", manager.hasMessages(0));
    }
}
