package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallGiftListHost;

@kotlin.Metadata(
    bv = {1, 0, 3},
    d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ\b\u0010\u0003\u001a\u00020\u0002H\u0016R$\u0010\u0005\u001a\u0004\u0018\u00010\u00048\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0005\u0010\u0006\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\n\u00a8\u0006\r"},
    d2 = {"Lu11;", "Lcom/ixdevex/uplive/model/ResponseBaseModel;", "", "toString", "Lcom/ixdevex/uplive/proto/MallGiftListHost$Response;", "response", "Lcom/ixdevex/uplive/proto/MallGiftListHost$Response;", "a", "()Lcom/ixdevex/uplive/proto/MallGiftListHost$Response;", "b", "(Lcom/ixdevex/uplive/proto/MallGiftListHost$Response;)V", "<init>", "()V", "uplive_ludoV1UpGlobalGoogleRelease"},
    k = 1,
    mv = {1, 5, 1}
)
public final class MallGiftListModel extends ResponseBaseModel {
    @Nullable
    private MallGiftListHost.Response response;

    @Nullable
    public final MallGiftListHost.Response getResponse() {
        return response;
    }

    public final void setResponse(@Nullable MallGiftListHost.Response paramResponse) {
        response = paramResponse;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString() + " code = " + code + " ,response = " + response;
    }
}
