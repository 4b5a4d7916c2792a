package unnamed;


public class CertifyResultModel {
    public Object code;

    public Object getCode() {
        return code;
    }
}
