package unnamed;

/** The user's balance changed; the host screen has its manager refresh it (message 2071). (EventBus event, no payload.) */
public class BalanceUpdateEvent {
}
