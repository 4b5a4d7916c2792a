package unnamed;

/** A user's membership from the server's fields (see LabelConfigStore). */
public final class MemberUtils {
    private MemberUtils() {
    }

    /** The membership level in premiumInfo (0 = none). */
    public static int toMemberShip(String premiumInfo) {
        return LabelConfigStore.getMemberShip(premiumInfo);
    }

    public static int getMemberType(String premiumInfo) {
        return LabelConfigStore.getMemberShip(premiumInfo);
    }

    /** The GVP member level in userMemberCollection (0 = not a member). */
    public static int toGvpMember(int userMemberCollection) {
        return LabelConfigStore.getGvpMember(userMemberCollection);
    }
}
