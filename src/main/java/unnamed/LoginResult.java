package unnamed;


public class LoginResult {
    public String code;
    public String data;
    public Object status;
    public Object statusCode;
    public String token;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public Object getStatus() {
        return status;
    }

    public Object getStatusCode() {
        return statusCode;
    }

    public String getToken() {
        return token;
    }
}
