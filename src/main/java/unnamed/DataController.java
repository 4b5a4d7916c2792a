package unnamed;


public class DataController {
    public static Object ITEM_TYPE;
}
