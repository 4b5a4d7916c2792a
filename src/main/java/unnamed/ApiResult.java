package unnamed;

/** A result of a single invocation of a service. */
public final class ApiResult<T> {

    /**
     * Both factories reject null, so exactly one of response and error is set.
     */
    public static <T> ApiResult<T> error(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error == null");
        }
        return new ApiResult<>(null, error);
    }

    public static <T> ApiResult<T> success(ServiceResponse<T> response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        return new ApiResult<>(response, null);
    }

    private final ServiceResponse<T> response;
    private final Throwable error;

    /**
     * Private, so only error() and success() create instances.
     */
    private ApiResult(ServiceResponse<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    /** Error; undefined if {@link #isError()} is false. */
    public Throwable getError() {
        return error;
    }

    /** Whether the call failed with an error. */
    public boolean isError() {
        // Decides which getter holds data. getError returns null on success, and getResponse
        // returns null on error.
        return error != null;
    }

    /** Response; undefined if {@link #isError()} is true. */
    public ServiceResponse<T> getResponse() {
        return response;
    }
}
