package unnamed;

/** What an avatar row (AvatarStack) may be built with to refresh; the row only keeps it. */
public class RefreshModel {
}
