package unnamed;

/** UriUtils under the name the feed publish menu uses (getPath). */
public class UriPathUtils extends UriUtils {
}
