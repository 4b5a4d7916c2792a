package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.UpUserCertifyGet;

/** The reply to a certify start: the server's certify response and the identity it was asked for. */
public class CertifyResult extends ResponseBaseModel {
    private UpUserCertifyGet.Response certifyResponse;
    private UpUserCertifyGet.Request certInfo;

    public UpUserCertifyGet.Response getCertifyResponse() {
        return certifyResponse;
    }

    public void setCertifyResponse(UpUserCertifyGet.Response certifyResponse) {
        this.certifyResponse = certifyResponse;
    }

    public UpUserCertifyGet.Request getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(UpUserCertifyGet.Request certInfo) {
        this.certInfo = certInfo;
    }
}
