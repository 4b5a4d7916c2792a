package com.ixdevex.uplive.widget;

import static org.junit.Assert.assertEquals;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.model.db.AvatarFrameInfo;
import com.ixdevex.uplive.proto.MallAvatarFrameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import unnamed.DbHelper;

/** Avatar frames (AvatarFrameUtils, a public call): frames the config sync hands over are kept and looked up by a user's frame JSON. */
@RunWith(RobolectricTestRunner.class)
public class AvatarFrameUtilsTest {

    @Test
    public void aFrameIsKeptAndFoundByItsId() throws InterruptedException {
        String gold = "https://img.appmain.example/frame/gold.webp";
        AvatarFrameUtils.INSTANCE.updateAvatarFrameUtils(Collections.singletonList(
                MallAvatarFrameInfo.FrameInfo.newBuilder().setFrameId(7).setResourceUrl(gold).build()));
        AppRun.idleUntil("the frame", () -> gold.equals(AvatarFrameUtils.INSTANCE.getAvatarFrame("{\"id\":7}")));
        // Kept in the local database for the next start.
        AppRun.idleUntil("the stored frame", () -> {
            List<AvatarFrameInfo> stored = DbHelper.getSession().getAvatarFrameInfoDao().loadAll();
            return stored.size() == 1 && gold.equals(stored.get(0).getResourceUrl());
        });
        assertEquals("", AvatarFrameUtils.INSTANCE.getAvatarFrame("{\"id\":8}"));
        assertEquals("", AvatarFrameUtils.INSTANCE.getAvatarFrame("not json"));
    }
}
