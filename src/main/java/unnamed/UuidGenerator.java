/*
 * Returns a random UUID string, or logs the exception and returns a time-based id instead.
 */
package unnamed;

import java.util.UUID;

public class UuidGenerator {
    
    public static String generateId() {
        try {
            return UUID.randomUUID().toString();
        } catch (Exception e) {
            Logger.logException(e);
            return "pp" + System.currentTimeMillis();
        }
    }
}
