package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The signed-in user's black list as last loaded and changed in this process; chat drops messages from uids on it. */
public final class UserManager {
    private static final Set<Long> BLACKLIST = Collections.synchronizedSet(new HashSet<>());

    private UserManager() {
    }

    public static boolean isInBlack(long uid) {
        return BLACKLIST.contains(uid);
    }

    /** Replaces the list with the one the server sent. */
    public static void setBlacklist(Collection<Long> uids) {
        BLACKLIST.clear();
        if (uids != null) {
            BLACKLIST.addAll(uids);
        }
    }

    public static void addToBlack(long uid) {
        BLACKLIST.add(uid);
    }

    public static void removeFromBlack(long uid) {
        BLACKLIST.remove(uid);
    }
}
