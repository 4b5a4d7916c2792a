package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The message list's stored settings ("chat_settings" preferences): the user whose chat is pinned
 * at the top (uid, 0 = none) and the users whose chats are hidden (blockedUids, kept as a
 * comma-separated list).
 */
public class ChatSettings {
    public final long uid;
    public final Set<Long> blockedUids = new HashSet<>();

    public ChatSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
        uid = prefs.getLong("top_uid", 0L);
        String blocked = prefs.getString("blocked_uids", "");
        if (!TextUtils.isEmpty(blocked)) {
            for (String id : blocked.split(",")) {
                try {
                    blockedUids.add(Long.parseLong(id.trim()));
                } catch (NumberFormatException ignored) {
                    // a malformed entry hides nothing
                }
            }
        }
    }
}
