package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CompoundButton;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.profile.autoresponse.AutoResponseModifyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The auto-reply settings page (UserFollowSettingFragment with AutoResponseFragment; nothing in the app
 * builds it, so the test hosts it as a fragment would): its switch saves userFollowReplay in the user's
 * profile settings on the server, its row opens the reply editor.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFollowSettingFragmentTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void theSwitchSavesAutoReplyAndTheRowOpensTheEditor() throws InterruptedException {
        AppRun.signIn();
        UserFollowSettingFragment page = PageHost.open(UserFollowSettingFragment::new);
        View root = page.getDC().getView();
        CompoundButton autoReply = root.findViewById(R.id.autoResponseSwitch);
        assertFalse(autoReply.isChecked());

        autoReply.setChecked(true);
        JsonObject user = TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject();
        AppRun.idleUntil("the saved auto reply", () -> user.has("setting")
                && JsonParser.parseString(user.get("setting").getAsString()).getAsJsonObject().has("userFollowReplay")
                && JsonParser.parseString(user.get("setting").getAsString()).getAsJsonObject().get("userFollowReplay").getAsInt() == 1);

        root.findViewById(R.id.layoutFocusAutoResponse).performClick();
        assertEquals(AutoResponseModifyActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
