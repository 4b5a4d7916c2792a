/*
 * Turns an upstream BaseObservable into a SourceFunction whose element type may differ.
 */
package unnamed;

public interface ObservableComposer<Upstream, Downstream> {
	@NullableAnnotation
	SourceFunction<Downstream> compose(@NullableAnnotation BaseObservable<Upstream> upstream);
}
