/*
 * Supplies a SourceFunction of T through source().
 */
package unnamed;

public interface SourceProvider2<T> {

    SourceFunction<T> source();
}
