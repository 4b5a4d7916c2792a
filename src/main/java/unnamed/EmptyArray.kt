/*
 * Returns a zero-length Array<T>; reified T supplies the runtime element class.
 */
package unnamed

inline fun <reified T> emptyArray(): Array<T> {
    return arrayOfNulls<T>(0) as Array<T>
}
