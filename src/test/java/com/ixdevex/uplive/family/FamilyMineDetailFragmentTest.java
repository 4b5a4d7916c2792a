/*
 * Loads the signed-in user's family through FamilyRepository, attaches FamilyMineDetailFragment
 * with that model as its "key" argument, and checks the shown values, the stored group and the two
 * navigation taps. The second test attaches FamilyMineErrorFragment on its own, with no user and
 * no arguments. myFamily and text are package-visible helpers that FamilyApplyManagerTest reuses.
 */
package com.ixdevex.uplive.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.family.detail.FamilyMineDetailFragment;
import com.ixdevex.uplive.family.list.FamilyMembersActivity;
import com.ixdevex.uplive.family.mine.FamilyMineErrorFragment;
import com.ixdevex.uplive.family.model.FamilyDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.DbHelper;
import unnamed.FamilyRepository;
import unnamed.UserSession;

/**
 * My family page: the user's family as the stand-in gives it (FamilyRepository.getMyFamilyDetail,
 * family id 0), shown by FamilyMineDetailFragment from its "key" argument; or the error page.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMineDetailFragmentTest {

    /**
     * The repository delivers the detail through a callback, so an AtomicReference carries it out
     * of the callback. The helper idles until a value is set and then returns it.
     */
    public static FamilyDetailModel myFamily(BaseActivity activity) throws InterruptedException {
        AtomicReference<FamilyDetailModel> detail = new AtomicReference<>();
        new FamilyRepository(activity).getMyFamilyDetail(detail::set);
        AppRun.idleUntil("my family", () -> detail.get() != null);
        return detail.get();
    }

    @Test
    public void showsTheUsersFamily() throws InterruptedException {
        AppRun.signIn(100002L);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Loading the family also stores its id for the session, which the next assertion reads.
        FamilyDetailModel family = myFamily(activity);
        // The family's ids are kept for the user.
        assertEquals(5001L, UserSession.getFamilyId());

        FamilyMineDetailFragment page = new FamilyMineDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("key", family);
        page.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View view = page.getView();

        assertEquals("Ludo Kings", text(view, R.id.tvFamilyName));
        assertEquals("2", text(view, R.id.memberDetailText));
        assertEquals("1", text(view, R.id.tvFamilyRank));
        // 5200 is the sum of the two members' points, 3000 and 2200, matching the second
        // contributor's 2200 shown below.
        assertEquals("5200", text(view, R.id.tvFamilyPoint));
        assertEquals("Ravi", text(view, R.id.tvContributeName1));
        assertEquals("2200", text(view, R.id.tvContributePoint2));
        assertEquals("1/2", text(view, R.id.taskDetailDes));
        assertEquals(View.GONE, view.findViewById(R.id.tvApply).getVisibility());
        // The family's group is stored for the chat and opens as a group chat.
        assertEquals("Ludo Kings family", text(view, R.id.groupDetailText));
        // The family's group, id 8001, must be present in the local database before the chat is
        // opened.
        assertNotNull(DbHelper.getSession().getGroupInfoDao().load(8001L));
        view.findViewById(R.id.groupDetail).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // getGid is cast to long so that assertEquals compares numbers, not boxed objects.
        assertEquals(8001L, (long) ((GroupInfo) chat.getParcelableExtra("KEY_GROUP_INFO")).getGid());

        view.findViewById(R.id.memberDetail).performClick();
        assertEquals(FamilyMembersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutItsPageTheErrorPageShows() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FamilyMineErrorFragment page = new FamilyMineErrorFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), text(page.getView(), R.id.txtDes));
        // The error page shows the net_error text with its retry control hidden.
        assertEquals(View.GONE, page.getView().findViewById(R.id.txtTry).getVisibility());
    }

    /**
     * The id must name a TextView present under root. Otherwise the cast or the lookup throws,
     * which fails the calling test.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
