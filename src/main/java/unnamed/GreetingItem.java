package unnamed;


public class GreetingItem {
    public Object badgeCount;
    public Object model;
}
