package com.ixdevex.uplive.live.avatar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.collection.LongSparseArray;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.avatar.dao.AvatarDaoImpl;
import com.ixdevex.uplive.live.avatar.widget.AvatarLiveScenesView;
import com.solrilix.upavatarnativebridge.UpAvatarBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** The avatar scene of a multi-host avatar room (AvatarLiveScenesView, used by the avatar seat holders): the seats' looks go to the engine. */
@RunWith(RobolectricTestRunner.class)
public class AvatarLiveScenesViewTest {

    @Test
    public void aSeatsLookFromTheStandInGoesToTheEngine() throws Exception {
        AppRun.signIn(100001L);
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AvatarLiveScenesView scene = new AvatarLiveScenesView(room);
        // the seated users' looks, as the seat holders load them (the batch dress request)
        @SuppressWarnings("unchecked")
        LongSparseArray<byte[]>[] looks = new LongSparseArray[1];
        new AvatarDaoImpl(room).getAvatarInfoList(Arrays.asList(100002L, 100004L), result -> looks[0] = result);
        AppRun.idleUntil("the seats' looks", () -> looks[0] != null);
        // Omar has no avatar: only Ravi's look comes back
        assertEquals(1, looks[0].size());
        scene.setAvatarMultiLiveShowData(1, looks[0].get(100002L));
        java.lang.reflect.Field hosts = UpAvatarBridge.class.getDeclaredField("hostCustomizationData");
        hosts.setAccessible(true);
        assertArrayEquals("ravi-avatar-v1".getBytes(), ((Map<Integer, byte[]>) hosts.get(null)).get(1));
    }
}
