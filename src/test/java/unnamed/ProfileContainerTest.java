package unnamed;

import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdevex.uplive.AppRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PK page of the user centre (ProfileContainer with ProfileDC; nothing in the app builds it, so the
 * test hosts it as a fragment would): the top ranking and the user's PK battles of the first PK mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileContainerTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static List<String> rows(ProfileContainer page) {
        ViewGroup rows = (ViewGroup) ((ScrollView) ((ViewGroup) page.getDC().getView()).getChildAt(1)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void thePageShowsTheRankingAndTheUsersBattlesOfTheMode() throws InterruptedException {
        AppRun.signIn(100001L);
        ProfileContainer page = PageHost.open(ProfileContainer::new);
        AppRun.idleUntil("the ranking and the battle", () -> rows(page).contains("1. Omar  8800") && rows(page).contains("Omar  2  Bronze"));
        // Ravi's battle is of the other PK mode.
        assertFalse(rows(page).contains("Ravi  1  Bronze"));
    }
}
