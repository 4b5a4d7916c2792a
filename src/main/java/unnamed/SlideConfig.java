package unnamed;

/**
 * How a sliding list row (SlidingButtonView) shows its side flag: type 1 shows it, any other type
 * hides it and closes an open menu. One config is shared by all rows of a list.
 */
public class SlideConfig {
    public int type;
}
