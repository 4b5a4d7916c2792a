package unnamed;

/** The live list pages' shared state: the social list's last first page, handed to the next social list shown. */
public class LiveListMainManager {
    public static LiveHomeModel socialCache;
}
