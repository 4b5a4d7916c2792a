package unnamed;

/** The app came back to the front: the social tabs load their data again. */
public class LifeEvent {
}
