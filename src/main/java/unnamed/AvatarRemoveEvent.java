package unnamed;

/** Bus event: avatar remove. Carries no data; subscribers refresh or react. */
public class AvatarRemoveEvent {
}
