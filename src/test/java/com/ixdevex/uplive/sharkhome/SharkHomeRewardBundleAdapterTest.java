/*
 * Builds the adapter on a bare activity, adds five packs made in memory and calls
 * removeExpiredPacks, counting items before and after. The packs differ only by type and end date;
 * each config id is derived from the type, so the three type-1 packs share one id.
 */
package com.ixdevex.uplive.sharkhome;

import static org.junit.Assert.assertEquals;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.model.json.HomePageRecharge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home recharge-pack strip drops limited-time packs that have ended or have no end date, and keeps the others. */
@RunWith(RobolectricTestRunner.class)
public class SharkHomeRewardBundleAdapterTest {

    @Test
    public void removesOnlyEndedLimitedTimePacks() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SharkHomeRewardBundleAdapter adapter = new SharkHomeRewardBundleAdapter(activity);
        // End dates are relative to the wall clock: one second back has ended, one minute ahead is
        // still running.
        long now = System.currentTimeMillis();
        List<HomePageRecharge.DataDTO.PacksDTO> packs = new ArrayList<>();
        packs.add(pack(0, null));
        packs.add(pack(1, now - 1000));
        packs.add(pack(1, null));
        packs.add(pack(1, now + 60_000));
        packs.add(pack(2, null));
        adapter.addPacks(packs);
        assertEquals(5, adapter.getItemCount());

        adapter.removeExpiredPacks();
        // The type-1 pack that ended a second ago and the type-1 pack with no end date are
        // dropped, leaving the type-0, the running type-1 and the type-2 pack: 5 - 2 = 3.
        assertEquals(3, adapter.getItemCount());
    }

    private static HomePageRecharge.DataDTO.PacksDTO pack(int type, Long endDate) {
        HomePageRecharge.DataDTO.PacksDTO pack = new HomePageRecharge.DataDTO.PacksDTO();
        pack.setPackType(type);
        pack.setEndDate(endDate);
        pack.setPackConfigId("pack" + type);
        return pack;
    }
}
