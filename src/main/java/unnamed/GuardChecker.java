package unnamed;

@kotlin.Metadata(
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010\u000b\n\u0002\b\b\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002¢\u0006\u0004\b\b\u0010\tJ\u0006\u0010\u0003\u001a\u00020\u0002J\u0006\u0010\u0004\u001a\u00020\u0002J\u0006\u0010\u0005\u001a\u00020\u0002J\u0006\u0010\u0006\u001a\u00020\u0002J\u0006\u0010\u0007\u001a\u00020\u0002¨\u0006\n"},
        d2 = {"Ls8;", "", "", "d", "b", "c", "e", "a", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"},
        mv = {1, 5, 1}
)
public final class GuardChecker {

    @NotNullValue
    public static final GuardChecker INSTANCE = new GuardChecker();

    private GuardChecker() {
    }

    public final boolean canAccess() {
        if (!UserPreferences.isRegionRestricted()) {
            return true;
        }
        if (!DeviceUtil.isDeviceAllowed()) {
            return true;
        }
        return UserPreferences.getProfileModel().isSignUP() || UserPreferences.getProfileModel().getGrade() >= UserPreferences.getLimitGrade();
    }

    public final boolean isLoggedInAndVerified() {
        if (!UserPreferences.isRegionRestricted()) {
            return false;
        }
        return DeviceUtil.isDeviceAllowed();
    }

    public final boolean isLoggedIn() {
        return UserPreferences.isRegionRestricted();
    }

    public final boolean isNotBlocked() {
        return !UserSession.isRestricted();
    }

    public final boolean canShowAds() {
        if (!UserPreferences.isRegionRestricted()) {
            return false;
        }
        if (UserPreferences.isSkipFlag()) {
            return false;
        }

              if (UserPreferences.isGradeReached()) {
            return false;
        }

        return DeviceUtil.isDeviceAllowed();
    }

}
