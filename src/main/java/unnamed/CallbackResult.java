package unnamed;

/** The "no value" result of callbacks that only report that they ran (like Kotlin's Unit). */
public final class CallbackResult {
    private CallbackResult() {
    }
}
