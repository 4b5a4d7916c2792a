package unnamed;

/** All remote video windows of the multi-guest room are gone. */
public class RemoteWindowDisappearEvent {
}
