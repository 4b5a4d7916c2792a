/*
 * Maps a Payload that may be null to a result that may be null.
 */
package unnamed;

public interface Transformer<R> {

	@NullableValue
	R transform(@NullableValue Payload current);

}
