package unnamed;

/** Whether the user guards this anchor, from MallApi.checkGiftGuard (the guardian model). */
public class GuardUserInfo {
    private final GuardianModel model;

    public GuardUserInfo(GuardianModel model) {
        this.model = model;
    }

    public GuardianModel getModel() {
        return model;
    }
}
