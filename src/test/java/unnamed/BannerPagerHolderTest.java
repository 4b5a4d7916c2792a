/*
 * Hosts a BannerPagerHolder in a fragment through PageHost and checks three things. The number of
 * banners the carousel shows is checked. Clicking the first pager page starts a web-view activity
 * whose WebViewModel carries that banner's jump link. updateBanners replaces the old set rather
 * than adding to it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.banner.BannerLayout;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The banner carousel page (BannerPagerHolder with BannerDelegate), which nothing in the app builds:
 * it shows the banners it is given, a tap follows the banner's link, and new banners replace them.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPagerHolderTest {

    /**
     * Only image and jump are set; the carousel needs nothing else for these checks.
     */
    private static BannerModel banner(String image, String jump) {
        BannerModel model = new BannerModel();
        model.setImage(image);
        model.setJump(jump);
        return model;
    }

    @Test
    public void showsTheBannersFollowsATapAndTakesNewOnes() throws InterruptedException {
        BannerPagerHolder page = PageHost.open((fragment, inflater, container) -> new BannerPagerHolder(fragment, inflater, container,
                Arrays.asList(banner("https://cdn.example/b1.png", "https://h5.appmain.example/week-star"),
                        banner("https://cdn.example/b2.png", "https://h5.appmain.example/ludo-cup"))));
        // The holder's getDC() view is the BannerLayout itself, so its banner count reflects
        // exactly the list passed in.
        BannerLayout carousel = (BannerLayout) page.getDC().getView();
        assertEquals(2, carousel.getBannerCount());

        ViewPager pager = (ViewPager) AppRun.find(carousel, v -> v instanceof ViewPager);
        // Child 0 of the ViewPager is the first banner, so its click must open the first banner's
        // link.
        View shown = pager.getChildAt(0);
        shown.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://h5.appmain.example/week-star", ((WebViewModel) opened.getParcelableExtra("webView")).getUrl());

        // Replacing two banners with one must bring the count from 2 to 1, which shows the old
        // list was dropped, not appended to.
        page.updateBanners(Collections.singletonList(banner("https://cdn.example/b3.png", "https://h5.appmain.example/new")));
        assertEquals(1, carousel.getBannerCount());
    }
}
