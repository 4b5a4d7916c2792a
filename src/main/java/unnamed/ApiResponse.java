package unnamed;

/** A reply of the RequestManager path: the parsed body and the request that was sent. */
public class ApiResponse<T> {
    public Object body;
    public RequestData<?> request;
}
