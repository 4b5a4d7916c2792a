/*
 * Reads an optional Gson object field as a primitive number or String chosen by a KClass. A null
 * receiver, a missing key or an unlisted class gives null, and each listed class is checked in
 * turn before the value is converted.
 */
package unnamed

import com.google.gson.JsonObject
import kotlin.reflect.KClass

/**
 * The result is picked by the type argument rather than by T. For {"n": 5} with Long::class it
 * returns 5L, and with Boolean::class it falls through to the final null.
 */
inline fun <reified T : Any> JsonObject?.getAs(key: String, type: KClass<T>): T? {
    if (this != null) {
        if (type == Byte::class) {
            return if (this.has(key)) get(key).asByte as T else null
        } else if (type == Short::class) {
            return if (this.has(key)) get(key).asShort as T else null
        } else if (type == Int::class) {
            return if (this.has(key)) get(key).asInt as T else null
        } else if (type == Long::class) {
            return if (this.has(key)) get(key).asLong as T else null
        } else if (type == Float::class) {
            return if (this.has(key)) get(key).asFloat as T else null
        } else if (type == Double::class) {
            return if (this.has(key)) get(key).asDouble as T else null
        } else if (type == String::class) {
            return if (this.has(key)) get(key).asString as T else null
        }
    }
    return null
}
