/*
 * Opens the roulette page through PageHost and clicks the two links of its lucky-coins view. Each
 * click is checked by reading the URL that the next started activity carries in its "webView"
 * extra.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lucky-coins page (LuckyCoinsDC in RouletteFragmentDC), which nothing in the app opens: its two
 * links open the mall exchange page and the task center.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyCoinsDCTest {

    /**
     * Each call takes the next started intent off the queue, so calls must follow the clicks in
     * order.
     */
    private static String openedUrl() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewModel model = intent.getParcelableExtra("webView");
        return model.getUrl();
    }

    @Test
    public void getMoreOpensTheMallExchangeAndTaskOpensTheTaskCenter() {
        RouletteFragmentDC page = PageHost.open(RouletteFragmentDC::new);

        page.getDC().getView().findViewById(R.id.txtGetMore).performClick();
        // The mall exchange URL is expected first, because it comes from the first click.
        assertEquals(APIConfigs.mallExchangePageUrl(), openedUrl());

        page.getDC().getView().findViewById(R.id.txtCompleteTask).performClick();
        assertEquals(APIConfigs.taskDocUrl(), openedUrl());
    }
}
