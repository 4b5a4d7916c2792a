package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.im.ImMessageJumper;
import com.ixdevex.uplive.chat.model.BaseChatModel;

/** Opens the target of an IM jump message (goto type + business body) from a screen that has no page manager. */
public final class GotoRouter {
    private GotoRouter() {
    }

    public static void route(Context context, int gotoType, String bizBody, BaseChatModel item) {
        LiveManager toaster = new LiveManager(context) {
        };
        ImMessageJumper.jumpByGotoType(toaster, gotoType, bizBody, item);
    }
}
