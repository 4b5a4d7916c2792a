package com.ixdevex.uplive.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The ijk stream player (player.LivePlayerDelegate, a public call): a stream goes to one ijkplayer, which
 * the stand-in keeps with its source and state (it decodes nothing). The rooms call its stop() when they
 * leave or turn a viewer away.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerDelegateTest {

    @Test
    public void aStreamIsPreparedOnOnePlayerAndAnotherStreamStopsIt() {
        LivePlayerDelegate player = LivePlayerDelegate.INSTANCE;
        player.setDataSource("rtmp://127.0.0.1/live/700001");
        IjkMediaPlayer ijk = player.getInstance();
        assertEquals("rtmp://127.0.0.1/live/700001", ijk.getDataSource());
        // The same stream keeps its player; another one stops it (the caller then sets the new source).
        assertFalse(player.prepareToPlay("rtmp://127.0.0.1/live/700001"));
        assertTrue(ijk == player.getInstance() && ijk.getDataSource() != null);
        assertTrue(player.prepareToPlay("rtmp://127.0.0.1/live/700002"));
        assertNull(player.getInstance());
        assertNull(player.getDataSource());
    }
}
