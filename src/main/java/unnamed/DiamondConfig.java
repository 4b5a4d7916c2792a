package unnamed;


public class DiamondConfig {
    public Object groupId;
}
