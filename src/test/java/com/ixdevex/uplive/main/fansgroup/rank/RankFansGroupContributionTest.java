package com.ixdevex.uplive.main.fansgroup.rank;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.R;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A fan group's contribution ranking (RankFansGroupContributionDC): the page RankDetailManager makes for a
 * rank other than the groups' popularity. Nothing in the app opens RankDetailFragment with such a rank;
 * the test shows it over the main screen, for Ravi's group in his room.
 */
@RunWith(RobolectricTestRunner.class)
public class RankFansGroupContributionTest {

    @Test
    public void theFansAreRankedByWhatTheyGaveWithTheUsersOwnRow() throws InterruptedException {
        // Lina (100003) gave Ravi's group 300: second of its three fans, after Asha.
        FragmentActivity main = (FragmentActivity) MainRun.home(100003L, 0);
        RankTypeModel model = new RankTypeModel();
        model.setRankType(RankListManager.RankType.CONTRIBUTION.toString());
        model.setGroupId(800001L);
        model.setRoomId(700001L);
        RankDetailFragment page = RankDetailFragment.newInstance(model, "");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        AppRun.idleUntil("the fans", () -> text(root, "Asha") != null && text(root, "Lina") != null && text(root, "Mei") != null);
        int[] asha = new int[2], lina = new int[2], mei = new int[2];
        text(root, "Asha").getLocationOnScreen(asha);
        text(root, "Lina").getLocationOnScreen(lina);
        text(root, "Mei").getLocationOnScreen(mei);
        assertTrue(asha[1] < lina[1] && lina[1] < mei[1]);
        // Her own row: second, with what she gave.
        View self = root.findViewById(R.id.layoutFansGroupSelf);
        assertTrue(text(self, "Lina") != null && text(self, "2") != null && text(self, "300") != null);
        assertEquals(String.format(main.getString(R.string.popularity_list27_970), 3), ((TextView) root.findViewById(R.id.txtRankFansDesc)).getText().toString());
    }
}
