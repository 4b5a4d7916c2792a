/*
 * Declares a fluent chain: every method returns a ResultChain, so calls can be strung together.
 */
package unnamed;

public interface ResultChain {
	ResultChain flushPending();
	ResultChain clearState();
	ResultChain withValue(Object obj);

	ResultChain withError(Throwable throwable);

	ResultChain begin();
	ResultChain finish();
	ResultChain commit();
	ResultChain withResult(Object result);
	ResultChain reset();
}
