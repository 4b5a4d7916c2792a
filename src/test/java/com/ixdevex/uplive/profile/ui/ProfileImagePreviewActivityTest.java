/*
 * A Robolectric test that opens user 100002's profile, taps the second photo of its banner, and
 * checks that the viewer started by that tap shows the same three photos at the same position.
 * AppRun.awaitStart catches the started intent, and the test then builds the viewer activity from
 * it by hand, because Robolectric records started activities without running them.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile photo viewer, as the profile page's photo banner opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileImagePreviewActivityTest {

    @Test
    public void aTappedProfilePhotoOpensTheViewerAtThatPhoto() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", 100002L);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ViewGroup banner = profile.findViewById(R.id.ivUserInfos);
        // The pager is taken as the banner's last child, and it appears only once the profile has
        // loaded.
        AppRun.idleUntil("the photo banner", () -> banner.getChildCount() > 0 && banner.getChildAt(banner.getChildCount() - 1) instanceof ViewPager);
        ViewPager pages = (ViewPager) banner.getChildAt(banner.getChildCount() - 1);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1, false);
        // Waiting for more than one page child makes sure the page at index 1 has been laid out
        // before it is clicked.
        AppRun.idleUntil("the second photo's page", () -> pages.getChildCount() > 1);
        ((ViewGroup) pages.getAdapter().instantiateItem(pages, 1)).performClick();

        Intent viewer = AppRun.awaitStart();
        assertEquals(ProfileImagePreviewActivity.class.getName(), viewer.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ProfileImagePreviewActivity.class, viewer).setup().get();
        ViewPager photos = shown.findViewById(R.id.vp);
        AppRun.idleUntil("the photos", () -> photos.getAdapter() != null);
        assertEquals(3, photos.getAdapter().getCount());
        // Index 1 is the tapped photo, which the banner's click passes on to the viewer.
        assertEquals(1, photos.getCurrentItem());
        // The viewer shows one status indicator per photo: three photos, three children.
        assertEquals(3, ((LinearLayout) shown.findViewById(R.id.llStatus)).getChildCount());
    }
}
