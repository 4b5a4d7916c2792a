package unnamed;


public class ApiResponse<T> {
    public Object body;
    public Object request;
}
