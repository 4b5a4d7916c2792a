/*
 * Ignores the key and returns a new, empty, mutable HashMap on every call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 空的请求头实现
 */

public class EmptyHeaderProvider implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders(String key) {
        return new HashMap<>();
    }

}
