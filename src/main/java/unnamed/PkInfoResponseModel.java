/*
 * A response model that carries a PkInfoGet.Response alongside the fields inherited from
 * ResponseBaseModel. The response stays null until it is set.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.pk.PkInfoGet;

public class PkInfoResponseModel extends ResponseBaseModel {

    private PkInfoGet.Response response;

    public PkInfoGet.Response getResponse() {
        return response;
    }

    public void setResponse(PkInfoGet.Response response) {
        this.response = response;
    }
}
