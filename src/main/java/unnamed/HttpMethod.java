package unnamed;


public class HttpMethod {
    public static Object POST;
}
