package unnamed;


public class GiftSceneMapper {
    public Object INSTANCE;
}
