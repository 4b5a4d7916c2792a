package unnamed;

/** The room's live has ended; the host screen (LiveShowActivity) closes once its show DC confirms it. (EventBus event, no payload.) */
public class LiveEndedEvent {
}
