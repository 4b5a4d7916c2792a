package unnamed;

/** The live tags changed: the social tabs reload their tags. */
public class CTagsEvent {
}
