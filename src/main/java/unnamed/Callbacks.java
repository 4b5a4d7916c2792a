package unnamed;

/** Callback types of the account calls (UserAccountService.autoLogin). */
public final class Callbacks {
    private Callbacks() {
    }

    /** Receives the call's result; null when it failed. */
    public interface Callback2<T> {
        void onData(T data);
    }
}
