package unnamed;

import android.content.Context;

/** Bus posting for the game SDK, with the app context and signed-in user it needs (instance). */
public final class GameSdkBus {
    /** The app side the game SDK reads: context and user. */
    public static final class Session {
        public Context getContext() {
            return ContextProvider.getContext();
        }

        public long getUserId() {
            return UserSession.getUserId();
        }
    }

    public static final Session instance = new Session();

    private GameSdkBus() {
    }

    public static void post(Object event) {
        EventBusUtils.post(event);
    }

    /** A real user id (positive). */
    public static boolean isValidUid(long uid) {
        return uid > 0;
    }
}
