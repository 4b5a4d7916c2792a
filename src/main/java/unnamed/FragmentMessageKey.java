package unnamed;

/**
 * Message codes the game processors send to the page hosting the game (manager.handler), next to
 * 10002 (gift user info) and 10003 (room state): STATUS_CHANGE carries the game room's id when
 * the game reports a room joined.
 */
public enum FragmentMessageKey {
    STATUS_CHANGE(10004);

    public final int value;

    FragmentMessageKey(int value) {
        this.value = value;
    }
}
