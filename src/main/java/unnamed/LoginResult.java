package unnamed;

/**
 * The result of an OAuth sign-in page (Instagram): the authorization code the app exchanges for a
 * token, the status (0 success, 1 cancelled by the user, else an error) and the error reason.
 */
public class LoginResult {
    public String code;
    public int status;
    public String errorReason;

    public LoginResult() {
    }

    public LoginResult(String code, int status, String errorReason) {
        this.code = code;
        this.status = status;
        this.errorReason = errorReason;
    }

    public String getCode() {
        return code;
    }

    /** The authorization code (the data the page returns). */
    public String getData() {
        return code;
    }

    /** The code the token request is made with. */
    public String getToken() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
