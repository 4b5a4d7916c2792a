package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.pk.PkPunish;

/** The result code of a PkPunish call and the request it answers. */
public class PkPunishResponse extends ResponseBaseModel {
    private PkPunish.Request request;

    public PkPunish.Request getRequest() {
        return request;
    }

    public void setRequest(PkPunish.Request request) {
        this.request = request;
    }
}
