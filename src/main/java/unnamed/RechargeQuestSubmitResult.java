/*
 * Pairs a recharge quest claim's proto request with its proto response, on top of the fields
 * ResponseBaseModel carries. The request and response are set separately, so each getter returns
 * null until its own setter has run.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ActivityRechargeQuestSubmit;

/** The answer to a recharge quest claim, with the request it answers. */
public class RechargeQuestSubmitResult extends ResponseBaseModel {
    private ActivityRechargeQuestSubmit.Request request;
    private ActivityRechargeQuestSubmit.Response response;

    public ActivityRechargeQuestSubmit.Request getRequest() {
        return request;
    }

    public void setRequest(ActivityRechargeQuestSubmit.Request request) {
        this.request = request;
    }

    public ActivityRechargeQuestSubmit.Response getResponse() {
        return response;
    }

    public void setResponse(ActivityRechargeQuestSubmit.Response response) {
        this.response = response;
    }
}
