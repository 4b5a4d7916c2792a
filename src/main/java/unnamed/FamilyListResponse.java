package unnamed;


public class FamilyListResponse {
    public Object data;

    public Object getData() {
        return data;
    }
}
