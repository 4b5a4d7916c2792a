package unnamed;

/** Bus event: the feed data changed elsewhere (a post added or removed); the feed list reloads. */
public class FeedDataEvent {
}
