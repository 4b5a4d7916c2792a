package unnamed;

/** The session token was renewed; a watching room reconnects with it. (EventBus event, no payload.) */
public class AgainTokenSuccessEvent {
}
