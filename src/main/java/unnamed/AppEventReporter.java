package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.ResultResponse;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u001e\u0010\b\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H&\u00a8\u0006\t", d2 = {"Lep;", "", "Lcom/ixdevex/uplive/proto/ReportAppEvent$Request;", "request", "Lcom/ixdevex/uplive/net/b$b;", "Lcom/ixdevex/uplive/proto/ResultResponse$Code;", "listener", "Lhq3;", "i4", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public interface AppEventReporter {
    void reportAppEvent(@NeverNull ReportAppEvent.Request request, @NeverNull ResponseCallbacks.DataCallback<ResultResponse.Code> listener);
}
