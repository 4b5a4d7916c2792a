/*
 * Fetches the wear-gift list from the server and turns each gift into a WearGiftItem with an icon
 * URL and a cover URL. The request goes through HttpClientHelper.sendMessage to wearGiftListUrl,
 * together with an inline ResultParser and the caller's data and error callbacks. The parser
 * unpacks the Result payload into a MallWearGiftList.Response and keeps only gifts that have a
 * cover resource.
 */
package com.ixdevex.uplive.record.dao;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.MallWearGiftList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextHolder;
import unnamed.Logger;
import unnamed.WearGiftDataSource;
import unnamed.WearGiftItem;

public class WearGiftRepository extends ContextHolder implements WearGiftDataSource {

    public WearGiftRepository(Context context) {
        super(context);
    }

    @Override
    public void fetchWearGifts(ResponseCallbacks.DataCallback<List<WearGiftItem>> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.wearGiftListUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                // Any exception while unpacking or reading is logged, and null is returned, the
                // same value as for a missing or non-Result response.
                try {
                    if (data == null || !(data instanceof ResultResponse.Result)) {
                        return null;
                    }
                    MallWearGiftList.Response response = ((ResultResponse.Result) data).getData().unpack(MallWearGiftList.Response.class);
                    List<MallWearGiftList.WearGiftInfo> infoList = response.getGiftsList();
                    List<WearGiftItem> itemList = new ArrayList<>();
                    for (MallWearGiftList.WearGiftInfo info : infoList) {
                        WearGiftItem item = new WearGiftItem();
                        // The first resource of each type wins: type 1 gives the icon and type 8
                        // the cover. For example, resources [type 1 A, type 1 B, type 8 C] give
                        // icon A and cover C. The scan stops as soon as both are set.
                        for (MallGiftList.GiftResourceInfo resourceInfo : info.getResourcesList()) {
                            if (item.iconUrl == null && resourceInfo.getType() == 1) {
                                item.iconUrl = resourceInfo.getUrl();
                            }
                            if (item.coverUrl == null && resourceInfo.getType() == 8) {
                                item.coverUrl = resourceInfo.getUrl();
                            }
                            if (item.coverUrl != null && item.iconUrl != null) {
                                break;
                            }
                        }
                        // Gifts with no type 8 resource are dropped, while a missing icon is
                        // allowed and leaves iconUrl null. So the list can be empty even when the
                        // server returns gifts.
                        if (item.coverUrl != null) {
                            itemList.add(item);
                        }
                    }
                    return itemList;
                } catch (Exception e) {
                    Logger.error(e);
                }
                return null;
            }
        }, callback, errorCallback);
    }
}
