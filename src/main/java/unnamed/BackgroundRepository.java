/*
 * Three asynchronous operations on background goods: list them, switch to one, buy one; each
 * answers through a DataCallback instead of returning.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import java.util.List;

public interface BackgroundRepository {
    void fetchIndex(DataCallback<List<BackgroundGoods>> listener);

    void changeBackground(int goodsId, DataCallback<ResponseBaseModel> listener);

    void buyBackground(int goodsId, int priceConfigId, int status, DataCallback<ResponseBaseModel> listener);
}
