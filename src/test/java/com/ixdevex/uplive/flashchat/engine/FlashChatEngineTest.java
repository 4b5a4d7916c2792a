/*
 * Runs FlashChatEngine against the flash chat arrays in the server data, with FlashChatPage
 * recording every message the engine sends. page signs in uid 100001 and builds the recorder on
 * the main screen's first fragment; waiting checks whether a uid is in mainFlashChatWaiting. The
 * first test expects a match with 100003 and a config whose match timeout is 30. It then deletes
 * that match, puts 100003 back among the waiting, and expects 100001 to end up waiting rather than
 * matched again. The second test removes the head of the waiting list and expects the user to
 * wait, then to leave the list on cancel, with no match message.
 */
package com.ixdevex.uplive.flashchat.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;

import com.google.gson.JsonElement;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.model.json.FlashChatMatchUserModel;
import com.ixdevex.uplive.proto.FlashChatConfigGet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;

/**
 * Flash chat matching (FlashChatEngine). Its page manager is not in the app: the engine runs for a
 * page manager of the main screen that takes its messages, as that page would.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashChatEngineTest {

    /** The flash chat page's manager: what the engine tells it. */
    static class FlashChatPage extends LiveManager {
        /**
         * Filled through handleMessage and read by the tests' wait conditions; copies are kept
         * because the original messages may be recycled after dispatch.
         */
        final List<Message> messages = new ArrayList<>();

        FlashChatPage(BaseFragment fragment) {
            super(fragment, LayoutInflater.from(fragment.getContext()), null);
        }

        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    }

    static FlashChatPage page() throws InterruptedException {
        Activity main = AppRun.open(AppRun.signIn(100001L));
        BaseFragment home = (BaseFragment) ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        return new FlashChatPage(home);
    }

    static boolean waiting(long uid) {
        // Entries are read with getAsLong, which also parses numeric strings, so the string
        // "100003" the first test adds still matches 100003.
        for (JsonElement w : TestUPApplication.api.data.getAsJsonArray("mainFlashChatWaiting")) if (w.getAsLong() == uid) return true;
        return false;
    }

    @Test
    public void aWaitingUserIsMatched() throws InterruptedException {
        FlashChatPage page = page();
        FlashChatEngine engine = new FlashChatEngine(page);
        // The config and match requests are both sent before waiting, and the wait needs both
        // replies, in either order.
        engine.getFlashChatConfig();
        engine.matchingRequest();
        AppRun.idleUntil("the match and the config", () -> page.messages.stream().anyMatch(m -> m.what == FlashChatEngine.START_MATCHING_CHAT_SUCCESS)
                && page.messages.stream().anyMatch(m -> m.what == FlashChatEngine.GET_FLASH_CHAT_CONFIG_SUCCESS));
        // The wait above guarantees that a message of each kind exists, so get() finds one.
        Message match = page.messages.stream().filter(m -> m.what == FlashChatEngine.START_MATCHING_CHAT_SUCCESS).findFirst().get();
        assertEquals(100003L, ((FlashChatMatchUserModel) match.obj).getUid());
        Message config = page.messages.stream().filter(m -> m.what == FlashChatEngine.GET_FLASH_CHAT_CONFIG_SUCCESS).findFirst().get();
        assertEquals(30, ((FlashChatConfigGet.Response) config.obj).getMatchTimeout());
        // The match is deleted: Lina is not matched with Asha again, so Asha waits.
        engine.deleteMatchingRelation(new ArrayList<>(List.of(100003L)));
        // Exactly one deleted row is expected, so this relies on mainFlashChatDeleted starting
        // empty.
        AppRun.idleUntil("the deleted match", () -> TestUPApplication.api.data.getAsJsonArray("mainFlashChatDeleted").size() == 1);
        // Puts 100003 back among the waiting, so if 100001 is left waiting afterwards, the deleted
        // relation is what kept them apart, not an empty list.
        TestUPApplication.api.data.getAsJsonArray("mainFlashChatWaiting").add("100003");
        engine.matchingRequest();
        AppRun.idleUntil("Asha waiting", () -> waiting(100001L));
    }

    @Test
    public void withNobodyWaitingTheUserWaitsUntilCancelling() throws InterruptedException {
        // Removes index 0 of the waiting list so the request finds no partner; on an empty array
        // Gson's remove would throw.
        TestUPApplication.api.data.getAsJsonArray("mainFlashChatWaiting").remove(0);
        FlashChatPage page = page();
        FlashChatEngine engine = new FlashChatEngine(page);
        engine.matchingRequest();
        AppRun.idleUntil("Asha waiting", () -> waiting(100001L));
        engine.stopMatchingRequest();
        AppRun.idleUntil("Asha no longer waiting", () -> !waiting(100001L));
        // Checked after cancelling: no success message arrived at any point while waiting.
        assertTrue(page.messages.stream().noneMatch(m -> m.what == FlashChatEngine.START_MATCHING_CHAT_SUCCESS));
    }
}
