package unnamed;

import unnamed.LiveListModels;

public class LiveListMainManager {
    public static LiveListModels socialCache;
}
