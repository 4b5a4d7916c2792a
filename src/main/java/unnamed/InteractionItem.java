package unnamed;


public class InteractionItem {
    public Object badgeCount;
    public Object model;
}
