/*
 * Immutable pair of a success flag and an accompanying message.
 */
package unnamed;

public class OperationResult {

    public final boolean success;
    public final String message;


    public OperationResult(boolean isSuccess, String msg) {
        this.success = isSuccess;
        this.message = msg;
    }


}
