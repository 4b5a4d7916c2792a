package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;

import java.util.List;

/** Where the record page gets the wearable gifts it offers as stickers. */
public interface WearGiftDataSource {
    void fetchWearGifts(ResponseCallbacks.DataCallback<List<WearGiftItem>> callback, ResponseCallbacks.ErrorCallback errorCallback);
}
