package unnamed;

/** Reply to a face-verification start: the certification id and the page to verify on. */
public class CertifyGetResult extends CertifyResult {
    private long certifyId;
    private String certifyUrl;

    public long getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(long certifyId) {
        this.certifyId = certifyId;
    }

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }
}
