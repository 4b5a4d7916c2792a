package unnamed;

/** Asked by the stream SDK for a new room token when the current one expires (force: renew now). */
public interface TokenRefreshListener {
    void requestToken(boolean force);
}
