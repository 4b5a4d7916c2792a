package unnamed;


public class AvatarSaveResponse {
    public boolean isSuccess;
    public Object items;
    public Object propsItems;
}
