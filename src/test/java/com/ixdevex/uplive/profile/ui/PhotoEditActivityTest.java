/*
 * Signs in as the second user, removes the first photo from the photo wall by tapping it, and
 * saves. The check reads that user's avatars from the test server: two photos remain in their
 * former order, the main avatar becomes the first one left, and the page closes.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile photo wall (PhotoEditActivity with AvatarEditHandler / AvatarHolder): a tapped photo leaves the wall
 * and Save keeps the rest in order on the server. (A new photo is uploaded to the upload server first: no
 * stand-in answers it.)
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void aRemovedPhotoIsGoneFromTheSavedWall() throws InterruptedException {
        // Uid 100002 is read below as index 1 of the server's users array.
        AppRun.signIn(100002L);
        Activity activity = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        RecyclerView wall = (RecyclerView) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        // Ravi's three photos and the "+" cell.
        AppRun.idleUntil("the photos", () -> wall.getAdapter() != null && wall.getAdapter().getItemCount() == 4 && wall.getChildCount() == 4);
        // Tapping the first cell removes photo 1, which leaves photos 2 and 3 and the plus cell,
        // so the count drops from 4 to 3.
        wall.getChildAt(0).performClick();
        AppRun.idleUntil("the removal", () -> wall.getAdapter().getItemCount() == 3);
        // Save is found by its text anywhere in the window.
        AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && "Save".contentEquals(((TextView) v).getText())).performClick();
        JsonObject ravi = TestUPApplication.api.data.getAsJsonArray("users").get(1).getAsJsonObject();
        // The wait is on the stored array, so the save request must have completed on the server.
        AppRun.idleUntil("the saved wall", () -> ravi.getAsJsonArray("avatars").size() == 2);
        JsonArray avatars = ravi.getAsJsonArray("avatars");
        assertEquals("https://img.example/ravi/2.jpg", avatars.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("https://img.example/ravi/3.jpg", avatars.get(1).getAsJsonObject().get("url").getAsString());
        // The main avatar follows the new first photo: with photo 1 gone, photo 2 is first.
        assertEquals("https://img.example/ravi/2.jpg", ravi.get("avatar").getAsString());
        AppRun.idleUntil("the page closing", activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
