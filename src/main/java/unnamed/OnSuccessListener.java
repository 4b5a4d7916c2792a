/*
 * Callback that receives the result of a successful operation.
 */
package unnamed;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}
