package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.pk.PkRevenge;

/** The result code of a PkRevenge call and the request it answers. */
public class PkRevengeResponse extends ResponseBaseModel {
    private PkRevenge.Request request;

    public PkRevenge.Request getRequest() {
        return request;
    }

    public void setRequest(PkRevenge.Request request) {
        this.request = request;
    }
}
