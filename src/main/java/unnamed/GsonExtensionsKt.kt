/*
 * Reads a JSON object's "multiple" flag, false when absent.
 */
package unnamed

import com.google.gson.JsonObject

fun JsonObject.getMultiple(): Boolean? {
    if (has("multiple")) {
        return get("multiple").asBoolean
    }
    return false
}
