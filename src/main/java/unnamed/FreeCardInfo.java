package unnamed;

/** A free card was handed out: the social page goes back to its first tab. */
public class FreeCardInfo {
}
