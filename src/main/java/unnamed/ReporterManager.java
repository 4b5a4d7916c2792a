package unnamed;

/** Where faults worth reporting go; the reporter writes them to the log under their type. */
public final class ReporterManager {
    private static final ReporterManager INSTANCE = new ReporterManager();
    private final Reporter reporter = new Reporter();

    private ReporterManager() {
    }

    public static ReporterManager getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public static class Reporter {
        /** A gift-animation resource fault (logged under gift_anim, as GiftAnimLog does). */
        public void onGiftAnimLogException(String type, String msg) {
            Logger.e("gift_anim", type + ": " + msg);
        }
    }
}
