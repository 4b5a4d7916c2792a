package unnamed;

/** The shared slide config of a list whose rows can swipe open (BlockAdapter hands it to each row). */
public class SwipeState extends SlideConfig {
}
