package unnamed;

/** HTTP methods a request config names (UrlConfig.isGet compares the name). */
public class HttpMethod {
    public static final String POST = "POST";
    public static final String GET = "GET";
}
