package unnamed;

/** The signed-in user's name and the followed-anchor push limit, kept in UserSession. */
public class UserConfigs {
    public static String getUserName() {
        String name = UserSession.getUserName();
        return name != null ? name : "";
    }

    public static boolean needShowFollowedAnchorNotification() {
        return UserSession.shouldShowFollowedAnchorNotification();
    }

    public static void markFollowedAnchorNotificationShown() {
        UserSession.setFollowedAnchorNotificationShown();
    }
}
